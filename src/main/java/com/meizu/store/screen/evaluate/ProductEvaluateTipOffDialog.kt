/*
 * Shows a bottom sheet where the user picks one report reason for a review, can type up to 100
 * characters of extra text, and submits it. onCreateView inflates the layout, wires the text input
 * and submit button, then loads reasons either straight from the shared TipOffOptionsStore cache
 * or by observing the store and starting a fetch. Each reason becomes an inflated row, and tapping
 * a row sets selectedOption, which the submit handler reads. Submitting formats the URL with the
 * review id argument, adds the login cookie header and the type and content params, and reports
 * the outcome in a toast.
 */
package com.meizu.store.screen.evaluate

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import app.cache.applyWindowInsetsToDialog
import app.cache.hide
import app.store.ApiUrl
import app.store.ParamKey

import base.rx.Response

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meizu.store.R
import com.meizu.store.bean.evaluate.EvaluateTipOffRequest
import com.meizu.store.bean.evaluate.ProductEvaluateTipOffOption
import com.meizu.store.login.LoginHelper
import com.meizu.store.networkhelper.EvaluationSubmitNetworkHelper
import com.meizu.store.networkhelper.ResultCallback

import evaluate.TipOffOptionsStore

import network.ApiError

import java.util.HashMap
import java.util.Locale

class ProductEvaluateTipOffDialog : BottomSheetDialogFragment() {
    /**
     * Holds every bound row so that selecting one can clear the indicator on all the others.
     */
    private val childViews = mutableListOf<OptionViewHolder>()
    private var selectedOption: ProductEvaluateTipOffOption? = null
    private var selectedIndex = 0
    private lateinit var binding: DialogViewHolder

    private var optionCount = 0
    /**
     * Stops a later emission from the observed store from inflating and adding the rows a second
     * time.
     */
    private var optionsLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TipOffBottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setDimAmount(0.4f)
        (dialog as? BottomSheetDialog)?.behavior?.isHideable = false
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        // binding must be assigned before setupInput and loadOptions run, because both read its
        // views and the lateinit property throws if it is still unset.
        val view = inflater.inflate(R.layout.dialog_product_evaluate_tip_off, container, false)
        binding = DialogViewHolder(view)
        setupInput()
        loadOptions()
        dialog?.applyWindowInsetsToDialog(binding.root, ime = true)
        return binding.root
    }

    /**
     * Turns off clipping on the two containers above the root, so content drawn outside the
     * sheet's bounds stays visible.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.root.parent as? ViewGroup)?.clipChildren = false
        (binding.root.parent?.parent as? ViewGroup)?.clipChildren = false
    }

    private fun loadOptions() {
        val store = TipOffOptionsStore
        // With cached options the rows are bound at once, so the loading view is never shown and
        // no fetch is made.
        if (store.hasOptions()) {
            bindOptions(store.getOptionsOrEmpty())
            return
        }
        binding.loadingView.visibility = View.VISIBLE
        store.getTipOffOptions().observe(viewLifecycleOwner) { options ->
            if (options.isEmpty()) {
                Toast.makeText(requireContext(), R.string.tip_off_options_load_failed, Toast.LENGTH_SHORT).show()
                binding.root.postDelayed(::dismiss, 1000)
                return@observe
            }
            if (!optionsLoaded) {
                optionsLoaded = true
                bindOptions(options)
            }
        }
        store.fetchOptions()
    }

    private fun bindOptions(options: List<ProductEvaluateTipOffOption>) {
        binding.loadingView.hide()
        // Rows are added at index + 1, so they follow the container's first child; with three
        // options they land at positions 1, 2 and 3. Only the last row has its divider hidden.
        options.forEachIndexed { index, option ->
            val holder = OptionViewHolder(binding.optionContainer)
            holder.label.text = option.message
            holder.root.setOnClickListener {
                selectOption(index, option, holder)
            }
            childViews.add(holder)
            if (index == options.lastIndex) holder.divider.hide()
            binding.optionContainer.addView(holder.root, index + 1)
        }
        optionCount = options.size
    }

    private fun setupInput() {
        // The 100-character filter matches the counter's denominator, so typing 37 characters
        // shows "37/100".
        binding.inputEditText.filters = arrayOf(InputFilter.LengthFilter(100))
        binding.inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit

            override fun afterTextChanged(s: Editable?) {
                binding.countText.text = "${s?.length ?: 0}/100"
            }
        })
        // A reason must be selected before submitting, while the text may be empty.
        binding.submitButton.setOnClickListener {
            val option = selectedOption
            if (option == null) {
                Toast.makeText(context, R.string.tip_off_not_selected, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            submitTipOff(option.type, binding.inputEditText.text?.toString())
        }
    }

    private fun selectOption(index: Int, option: ProductEvaluateTipOffOption, holder: OptionViewHolder) {
        // Tapping the row that is already selected clears the selection, using the option's
        // equality check.
        if (option == selectedOption) {
            selectedOption = null
            selectedIndex = -1
            holder.indicator.isSelected = false
            return
        }
        selectedOption = option
        selectedIndex = index
        // All indicators are cleared before the tapped one is set, so at most one row is shown as
        // selected.
        childViews.forEach { it.indicator.isSelected = false }
        holder.indicator.isSelected = true
    }

    private fun submitTipOff(type: Int, content: String?) {
        // If the argument is missing, "-1" is formatted into the URL in place of the review id.
        val reviewId = arguments?.getString(ARGUMENT_REVIEW_ID) ?: "-1"
        // Locale.US keeps the formatted URL the same whatever the device locale is.
        val url = String.format(Locale.US, ApiUrl.EVALUATE_TIP_OFF_SUBMIT.getUrl(), reviewId)
        val headers = mutableMapOf<String, String>()
        val helper = EvaluationSubmitNetworkHelper()
        headers[ParamKey.PARAMS_COOKIE.getName()] = LoginHelper.getCookiesString()
        val request = EvaluateTipOffRequest(type, content)
        val params = HashMap<String, String?>()
        params["type"] = request.type.toString()
        params["content"] = request.content
        helper.getWithParamsAndHeaders(
            url,
            headers,
            params,
            object : ResultCallback<Response<String>> {
            // The callback can arrive after the fragment has lost its context, and returning early
            // skips the toast in that case. dismissAllowingStateLoss lets the dialog close even
            // after its state has been saved.
            override fun onSuccess(data: Response<String>) {
                context ?: return
                if (data.isSuccess) {
                    Toast.makeText(context, "举报成功", Toast.LENGTH_SHORT).show()
                    dismissAllowingStateLoss()
                } else if (data.message.isNullOrEmpty()) {
                    Toast.makeText(context, "举报失败", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, data.message, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(error: ApiError) {
                context ?: return
                Toast.makeText(context, "举报失败", Toast.LENGTH_SHORT).show()
            }
        })
    }

    companion object {
        private const val ARGUMENT_REVIEW_ID = "review_id"

        /**
         * The review id is stored in the arguments bundle, so submitTipOff can read it back when
         * the fragment is recreated.
         */
        fun newInstance(reviewId: String): ProductEvaluateTipOffDialog = ProductEvaluateTipOffDialog().apply {
            arguments = Bundle().apply { putString(ARGUMENT_REVIEW_ID, reviewId) }
        }
    }

    private class DialogViewHolder(val root: View) {
        val optionContainer: LinearLayout = root.findViewById(R.id.optionContainer)
        val loadingView: View = root.findViewById(R.id.loadingView)
        val inputEditText: EditText = root.findViewById(R.id.inputEditText)
        val countText: TextView = root.findViewById(R.id.countText)
        val submitButton: TextView = root.findViewById(R.id.submitButton)
        @Suppress("UNUSED")
        val footerView: View = root.findViewById(R.id.footerView)
    }

    /**
     * The row is inflated with attachToRoot false, and bindOptions adds it to the container at its
     * chosen position.
     */
    private class OptionViewHolder(parent: LinearLayout) {
        val root: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_product_evaluate_tip_off_option, parent, false)
        val label: TextView = root.findViewById(R.id.optionLabel)
        val indicator: View = root.findViewById(R.id.optionIndicator)
        val divider: View = root.findViewById(R.id.divider)
    }
}
