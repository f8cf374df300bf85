/*
 * Runs an address edit screen: it binds views to an AddressEditViewModel, sends user input and the
 * results of the map, crop and permission flows into that view model, and draws back the state and
 * one-off events it emits. The setup order in onCreate matters: the view model must exist and hold
 * the intent and the map view model before views are bound and flows are collected. loadAddress
 * runs last, after every collector is registered. The getUiChange stream pairs a state with the
 * event that caused it, and that event picks which part of the form redraws; the events stream
 * carries dialogs, field focus and finishing with a result. A result from a started activity sets
 * a flag that makes the next onResume skip the clipboard read, which otherwise runs once when the
 * window next gains focus.
 */
package com.meizu.store.address

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.Range
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.cache.PermissionRequester
import app.cache.hide
import app.cache.setTextIfChanged
import app.cache.show
import app.cache.showDialogFragment
import app.ui.model.ViewState
import app.ui.model.collectFlowInActivity
import app.ui.model.observeActivityEvents
import base.util.ImageSelectHelper
import com.bytedance.live.common.utils.KeyboardUtils
import com.meizu.store.R
import com.meizu.store.activity.BaseActivity
import com.meizu.store.bean.address.UserAddressBean
import com.meizu.store.databinding.ActivityAddressEditBinding
import com.meizu.store.widget.LoadingView
import com.meizu.store.widget.StoreOptionDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class AddressEditActivity : BaseActivity() {

    private lateinit var binding: ActivityAddressEditBinding
    private lateinit var viewModel: AddressEditViewModel
    /**
     * Built when the activity is constructed; initView later sets its callback, which sends each
     * selected image on to cropping.
     */
    private val imageSelectHelper = ImageSelectHelper(null, this)
    /**
     * Created with default settings, so it keeps no replay: an emit reaches only collectors active
     * at that moment, and a focus gain with no collector is lost.
     */
    private val focusFlow = MutableSharedFlow<Int>()

    /**
     * onActivityResult runs before onResume when returning from a started activity, so this flag
     * makes only that one resume skip the clipboard read.
     */
    private var resultReceived = false
    /**
     * Holds the single focus collector; onResume cancels any previous one before launching a new
     * one, so reads never stack up.
     */
    private var resumeJob: Job? = null

    private fun onAnalyseClick(view: View) {
        val content = binding.editTextSecond.text?.toString()
        // A null or empty paste box shows a toast and never reaches the view model; other text
        // starts a text analysis with no image uri.
        if (content.isNullOrEmpty()) {
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show()
        } else {
            KeyboardUtils.hideSoftInput(binding.editTextSecond)
            viewModel.startAnalyse(content, null,
                AddressEditViewModel.AnalyseSource.TEXT_CONTENT)
        }
    }

    private fun onAddImageClick(view: View) {
        KeyboardUtils.hideSoftInput(binding.editTextSecond)
        showImageOptionDialog()
    }

    /**
     * A positive IME bottom inset means the keyboard is up, so the upper block is hidden to make
     * room. When the keyboard goes, the focused EditText loses focus and the block returns.
     * Returning CONSUMED stops the insets reaching child views, so the padding set here is the
     * only inset handling.
     */
    private fun onApplyInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        view.let {
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            if (insets.bottom > 0) {
                binding.constraintLayoutFirst.hide()
            } else {
                currentFocus?.let { it as? EditText }?.clearFocus()
                binding.constraintLayoutFirst.show()
            }
            binding.root.setPadding(0, windowInsets.getSystemWindowInsetTop(), 0, 0)
            binding.frameLayoutContainer.setPadding(0, 0, 0,
                windowInsets.getSystemWindowInsetBottom())
            return WindowInsetsCompat.CONSUMED
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onClearInputClick(view: View) {
        binding.editTextSecond.setText(null)
    }

    private fun onDeleteClick(view: View) {
        showDeleteDialog()
    }

    private fun onImageClick(view: View) {
        viewModel.refreshMap()
    }

    private fun onLocationClick(view: View) {
        requestLocationPermission()
    }

    private fun onRegionClick(view: View) {
        showRegionSelectDialog()
    }

    private fun onRetryClick(view: View) {
        viewModel.loadAddress()
    }

    private fun onSubmitClick(view: View) {
        // Texts go to saveAddress in this order: editTextThird, editTextFourth, editTextFifth,
        // editTextFirst. Nothing is checked here before the call.
        val phone = binding.editTextFourth.text?.toString()
        val region = binding.editTextFifth.text?.toString()
        val content = binding.editTextFirst.text?.toString()
        viewModel.saveAddress(binding.editTextThird.text?.toString(), phone, region,
            content)
    }

    private fun onToggleClick(view: View) {
        // The selected state flips on the view first; the state's setDefault value later
        // overwrites it on ReloadAddressAction and in fillFormFields.
        val selected = !view.isSelected
        view.isSelected = selected
        viewModel.setDefault(selected)
    }

    /**
     * For a text field, shows its hint and disables its divider, the same pair bindLengthWatcher
     * uses for an invalid length, then opens the keyboard on that box. REGION opens the region
     * dialog instead, and any other value does nothing.
     */
    private fun focusField(target: AddressEditViewModel.FormField) {
        when (target) {
            AddressEditViewModel.FormField.NAME -> {
                binding.textViewFourth.show()
                binding.separatorSecond.isEnabled = false
                KeyboardUtils.showSoftInput(binding.editTextThird)
            }

            AddressEditViewModel.FormField.PHONE -> {
                binding.textViewSixth.show()
                binding.separatorThird.isEnabled = false
                KeyboardUtils.showSoftInput(binding.editTextFourth)
            }

            AddressEditViewModel.FormField.REGION -> {
                showRegionSelectDialog()
            }

            AddressEditViewModel.FormField.STREET -> {
                binding.textViewEleventh.show()
                binding.separatorFifth.isEnabled = false
                KeyboardUtils.showSoftInput(binding.editTextFifth)
            }

            AddressEditViewModel.FormField.ADDRESS -> {
                binding.textViewSecond.show()
                binding.separatorFirst.isEnabled = false
                KeyboardUtils.showSoftInput(binding.editTextFirst)
            }

            else -> {}
        }
    }

    private fun initPresenter() {
        collectFlowInActivity(viewModel.getUiChange()) { pair ->
            val state = pair.uiState
            // The event picks what redraws from the same state. For example, ApplyAddressAction
            // redraws the street section and replaces editTextFirst only when applyAddress is
            // true; when it is false, typed text stays.
            when (val event = pair.event) {
                SubmitAddressAction -> {
                    updateLoadingState(state)
                }

                ReloadAddressAction -> {
                    binding.imageViewThird.isSelected = state.setDefault
                }

                is BackAction -> {
                    // Passing false writes empty state values through, so a null name or phone
                    // clears its box.
                    fillFormFields(state, false)
                }

                OpenAddEditAction -> {
                    updateLocationHint(state)
                }

                is ApplyAddressAction -> {
                    updateStreetField(state)
                    if (event.applyAddress) {
                        binding.editTextFirst.setText(state.editAddress)
                    }
                }

                else -> {}
            }
        }

        // One-off events, separate from the state stream, so dialogs and finishes are not tied to
        // a state redraw.
        collectFlowInActivity(viewModel.events) { event ->
            when (event) {
                is NavigateEvent -> {
                    focusField(event.target)
                }

                is SaveAddressEvent -> {
                    // Any tips dialog is closed before the result dialog opens, so the two never
                    // show together.
                    AddressAnalyseTipsDialog.dismissAll(supportFragmentManager)
                    showAnalyseResultDialog(event.content, event.address, event.source)
                }

                is ClearHistoryEvent -> {
                    // The tips dialog tagged "Waiting" stays up during analysis; confirming it
                    // cancels the analysis in the view model.
                    AddressAnalyseTipsDialog.
                            newInstance(getString(R.string.address_parsing)).apply {
                                setOnConfirmListener {
                                    viewModel.cancelAnalyse()
                                }
                            }.showDialogFragment(this, "Waiting")
                }

                is OverdueMessage -> {
                    // If overdue is false and the message is null, the event only closes tips
                    // dialogs.
                    AddressAnalyseTipsDialog.dismissAll(supportFragmentManager)
                    if (event.overdue) {
                        AddressAnalyseTipsDialog.dismissAll(supportFragmentManager)
                        AddressAnalyseTipsDialog.newInstance(getString(R.string.address_input_overdue))
                            .showDialogFragment(this, "Failure")
                    } else if (event.message != null) {
                        Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show()
                    }
                }

                DeleteAddressAction -> {
                    // Deletion returns RESULT_OK with no data, while a saved address comes back
                    // under the "address" extra below.
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                is UserAddressWrapper -> {
                    val intent = Intent()
                    intent.putExtra("address", event.getAddress())
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                RetryEvent -> {
                    binding.textViewNinth.hide()
                }

                else -> {}
            }
        }
        // Both view models are observed before loadAddress, so events from the first load are not
        // missed.
        observeActivityEvents(viewModel)
        observeActivityEvents(viewModel.requireMapViewModel())
        viewModel.loadAddress()
    }

    private fun initView() {
        val spannableString = SpannableString(getString(R.string.address_prompt))
        // Colours the first two characters of the prompt; the string must hold at least two
        // characters or setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF4132")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.editTextSecond.hint = spannableString
        binding.editTextSecond.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear button shows only while the paste box has text.
                if ((s?.length ?: 0) > 0) binding.imageViewSecond.show() else binding.imageViewSecond.hide()
            }
        })
        bindLengthWatcher(
            binding.editTextThird,
            binding.textViewFourth,
            binding.separatorSecond
        )
        bindLengthWatcher(
            binding.editTextFourth,
            binding.textViewSixth,
            binding.separatorThird,
            Range(11, 11)
        )
        bindLengthWatcher(
            binding.editTextFifth,
            binding.textViewEleventh,
            binding.separatorFifth
        )
        bindLengthWatcher(
            binding.editTextFirst,
            binding.textViewSecond,
            binding.separatorFirst
        )

        binding.imageViewFirst.setOnClickListener {
            onBackClick(it)
        }
        binding.extendedTextViewFirst.setOnClickListener {
            onAnalyseClick(it)
        }
        binding.textViewTitle.setOnClickListener {
            onRegionClick(it)
        }
        binding.extendedTextViewFourth.setOnClickListener {
            onLocationClick(it)
        }
        binding.textViewNinth.setOnClickListener {
            onImageClick(it)
        }
        binding.imageViewSecond.setOnClickListener {
            onClearInputClick(it)
        }
        binding.extendedTextViewFifth.setOnClickListener {
            onAddImageClick(it)
        }
        binding.imageViewThird.setOnClickListener {
            onToggleClick(it)
        }
        binding.textViewEighth.setOnClickListener {
            onSubmitClick(it)
        }
        binding.extendedTextViewThird.setOnClickListener {
            onDeleteClick(it)
        }

        // A picked or taken image goes to ImageCropActivity under "image_uri"; its result returns
        // with request code 1001.
        imageSelectHelper.setCallback(object : ImageSelectHelper.SelectCallback {
            override fun onImageSelected(uri: Uri) {
                Log.d("ImageSelectHelper", "receive callback => start crop")
                val intent = Intent(this@AddressEditActivity, ImageCropActivity::class.java).apply {
                    putExtra("image_uri", uri)
                }
                startActivityForResult(intent, 1001)
            }

            override fun onCancelled() {
            }
        })

        // Set on the decor view so IME and system-bar insets reach onApplyInsets.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, windowInsets ->
            onApplyInsets(view, windowInsets)
        }
    }

    private fun initViewModel() {
        // ViewModelProvider(this) scopes both view models to this activity. handleIntent runs
        // before the map view model is bound, and both run before any view or collector uses them.
        viewModel = ViewModelProvider(this)[AddressEditViewModel::class.java]
        viewModel.handleIntent(intent)
        viewModel.bindMapViewModel(ViewModelProvider(this)[AddressMapViewModel::class.java])
    }

    private fun requestLocationPermission() {
        // The result comes back through the callback to onLocationPermissionResult. cancelAnalyse
        // below runs as soon as the request is issued, without waiting for that result.
        PermissionRequester.requestForList(this, listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )) { granted, deniedPermissions, permanentlyDeniedPermissions ->
            onLocationPermissionResult(granted, deniedPermissions, permanentlyDeniedPermissions)
        }
        viewModel.cancelAnalyse()
    }

    private fun onLocationPermissionResult(
        granted: Boolean,
        deniedPermissions: List<String>,
        permanentlyDeniedPermissions: List<String>
    ) {
        // Any denial returns silently. A full grant opens AddressMapActivity with request code
        // 1000, handled in onActivityResult.
        if (!granted) {
            return
        }
        startActivityForResult(Intent(this, AddressMapActivity::class.java), 1000)
    }

    private fun showAnalyseResultDialog(content: String,
        address: UserAddressBean, source: AddressEditViewModel.AnalyseSource) {
        val dialog = supportFragmentManager.findFragmentByTag("AnalyseResult")
        // Closes any earlier result dialog so only one "AnalyseResult" dialog is shown at a time.
        if (dialog != null) (dialog as? DialogFragment)?.dismissAllowingStateLoss()
        // Only FROM_CLIPBOARD gets the clipboard title; text and image sources share the
        // parsing-completed title.
        val title = if (source == AddressEditViewModel.AnalyseSource.FROM_CLIPBOARD)
            getString(R.string.clipboard_analyse) else getString(R.string.address_parsing_completed)
        AddressAnalyseResultDialog.newInstance(title, address).apply {
            // Uses status entries 0 to 3, so the dialog must supply at least four. The current
            // name, phone and address box texts are read at confirm time, not when the dialog
            // opens.
            setOnConfirmListener { status, result ->
                viewModel.setEditedAddress(content, result,
                    status[0], status[1], status[2], status[3],
                    binding.editTextThird.text?.toString(),
                    binding.editTextFourth.text?.toString(),
                    binding.editTextFirst.text?.toString())
            }
        }.showDialogFragment(this, "AnalyseResult")
    }

    private fun showDeleteDialog() {
        val content = getString(R.string.delete_address_hint)
        val cancelText = getString(R.string.cancel)
        val confirmText = getString(R.string.button_confirm)
        StoreOptionDialog.newInstance(content, cancelText, confirmText).apply {
            setConfirmCallback {
                // Removal runs only on confirm; finishing follows from DeleteAddressAction on the
                // events stream.
                viewModel.removeAddress()
            }
        }.showDialogFragment(this, "OptionDialog")
    }

    private fun showImageOptionDialog() {
        AddressImageOptionDialog().apply {
            setOnTakePhotoListener {
                imageSelectHelper.launchCamera()
            }
            setOnPickFromAlbumListener {
                imageSelectHelper.launchPicker()
            }
        }.showDialogFragment(this, "ImageOption")
        // Any running analysis is cancelled once the option dialog is shown.
        viewModel.cancelAnalyse()
    }

    private fun showRegionSelectDialog() {
        // The dialog opens on the view model's current region. A pick is applied with false, while
        // a map result in onActivityResult applies with true.
        val dialog = AddressRegionSelectDialog.newInstance(viewModel.getSelectRegion())
        dialog.setCallback {
            viewModel.applyRegion(it, false)
        }
        dialog.showDialogFragment(this, "RegionSelect")
        viewModel.cancelAnalyse()
    }

    private fun fillFormFields(uiState: AddressEditViewModel.State, ignoredEmptyValue: Boolean) {
        uiState.editName.let {
            // With ignoredEmptyValue true, a null or empty state value leaves the box as typed.
            // With false, every value is written, so an empty one clears the box.
            if (!ignoredEmptyValue || !it.isNullOrEmpty()) {
                binding.editTextThird.setTextIfChanged(it)
            }
        }
        uiState.editPhone.let {
            if (!ignoredEmptyValue || !it.isNullOrEmpty()) {
                binding.editTextFourth.setTextIfChanged(it)
            }
        }
        uiState.editAddress.let {
            if (!ignoredEmptyValue || !it.isNullOrEmpty()) {
                binding.editTextFirst.setTextIfChanged(it)
            }
        }
        binding.imageViewThird.isSelected = uiState.setDefault
        updateStreetField(uiState)
    }

    private fun updateStreetField(uiState: AddressEditViewModel.State) {
        // The street box is reset first, so each branch below starts from an empty box with its
        // divider enabled and hint hidden.
        binding.editTextFifth.setTextIfChanged(null)
        binding.separatorFifth.isEnabled = true
        binding.textViewEleventh.hide()

        // Both a non-empty editRegion and a non-null selectRegion are needed to show the region as
        // chosen. Otherwise the title falls back to the select prompt and loses its selected
        // state.
        if (!uiState.editRegion.isNullOrEmpty() && uiState.selectRegion != null) {
            if (uiState.customStreet) {
                binding.textViewTenth.hide()
                binding.editTextFifth.hide()
                binding.separatorFifth.hide()
                // The text is set while the views are hidden, so editTextFifth still holds it for
                // reading.
                binding.editTextFifth.setTextIfChanged("其他")
            } else {
                binding.textViewTenth.hide()
                binding.editTextFifth.hide()
                binding.separatorFifth.hide()
            }
            binding.textViewTitle.text = uiState.editRegion
            binding.textViewTitle.isSelected = true
        } else {
            binding.textViewTenth.hide()
            binding.editTextFifth.hide()
            binding.separatorFifth.hide()
            binding.textViewTitle.setText(R.string.address_region_select)
            binding.textViewTitle.isSelected = false
        }
        updateLocationHint(uiState)
    }

    private fun updateLoadingState(state: AddressEditViewModel.State) {
        // Maps pageState onto the loading view. An error offers a retry that calls loadAddress
        // again.
        when (state.pageState) {
            is ViewState.SuccessState -> {
                binding.loadingView.showLoading()
            }

            is ViewState.ErrorState -> {
                binding.loadingView.showState(LoadingView.LoadingState.LOADING_FAIL) {
                    onRetryClick(it)
                }
            }

            is ViewState.InfoState -> {
                binding.loadingView.showContent()
                // Edit mode shows the delete button and hides constraintLayoutSecond; a new
                // address shows the reverse.
                if (state.editMode) {
                    binding.constraintLayoutSecond.hide()
                    binding.extendedTextViewThird.show()
                } else {
                    binding.constraintLayoutSecond.show()
                    binding.extendedTextViewThird.hide()
                }
                // Passing true keeps what the user typed when the loaded state has empty fields.
                fillFormFields(state, true)
            }

            else -> {}
        }
    }

    private fun updateLocationHint(uiState: AddressEditViewModel.State) {
        // The suggestion row shows only with a non-empty locationSuggest. Tapping it calls
        // refreshMap, and RetryEvent hides it.
        if (uiState.locationSuggest.isNullOrEmpty()) {
            binding.textViewNinth.hide()
        } else {
            binding.textViewNinth.show()
            binding.textViewNinth.text = uiState.locationSuggest
        }
    }

    /**
     * The default range of 1 to Int.MAX_VALUE means any non-empty text is valid. For example, a
     * length of 0 shows the hint and disables the divider. The check runs only on text changes,
     * setText calls included, not on the text already in the box.
     */
    private fun bindLengthWatcher(editText: EditText, hintText: TextView, divider: View,
        range: Range<Int> = Range(1, Int.MAX_VALUE)) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if ((s?.length ?: 0) in range) {
                    hintText.hide()
                    divider.isEnabled = true
                } else {
                    hintText.show()
                    divider.isEnabled = false
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Set for every result, cancelled ones included, so the next onResume skips the clipboard
        // read even when nothing comes back.
        resultReceived = true
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    // A map pick with an address closes any open result dialog and applies the
                    // address as a region with true. Missing extras are ignored.
                    1000 -> {
                        val address = data?.getParcelableExtra<UserAddressBean?>("address")
                        if (address != null) {
                            val dialog = supportFragmentManager.findFragmentByTag("AnalyseResult")
                            if (dialog != null) (dialog as? DialogFragment)?.dismissAllowingStateLoss()
                            viewModel.applyRegion(address, true)
                        }
                    }

                    1001 -> {
                        // A cropped image uri under "crop_image" starts an image analysis with no
                        // text; a missing uri does nothing.
                        val uri = data?.getParcelableExtra<Uri?>("crop_image")
                        if (uri != null) {
                            viewModel.startAnalyse(null, uri,
                                AddressEditViewModel.AnalyseSource.IMAGE_CONTENT)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // The binding must be inflated before initView and initPresenter touch its views, and the
        // view model must exist before either runs.
        binding = ActivityAddressEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViewModel()
        initView()
        initPresenter()
    }

    override fun onResume() {
        super.onResume()
        if (resultReceived) {
            // The flag is cleared so only this one resume skips the read.
            resultReceived = false
        } else {
            resumeJob?.cancel()
            // Reads the clipboard once, as soon as the window regains focus.
            resumeJob = lifecycleScope.launch {
                focusFlow.collect {
                    viewModel.readClipboard(this@AddressEditActivity)
                    // The collector cancels its own job after the first value, so there is at most
                    // one read per resume.
                    resumeJob?.cancel()
                }
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // If no collector is active, because the read already happened or onResume skipped it,
            // this value is dropped.
            lifecycleScope.launch {
                focusFlow.emit(1)
            }
        }
    }
}
