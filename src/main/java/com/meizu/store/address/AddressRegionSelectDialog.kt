/*
 * A bottom sheet for choosing an address region, with a horizontal strip of choices on top and a
 * region list with a letter index below. Taps on either list, and letter lookups, go to the view
 * model. The view model's UI state flow redraws both lists, and its event flow delivers either an
 * error toast or the confirmed address. The starting address is passed through fragment arguments
 * and read in onCreate. Views are wired before observation starts, and initFromAddress runs last.
 */
package com.meizu.store.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.applyWindowInsetsToDialog
import app.cache.smoothScrollToPositionAtStart
import app.ui.model.collectFlowInFragment
import app.ui.model.observeFragmentEvents
import app.cache.DensityUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meizu.store.R
import com.meizu.store.bean.address.UserAddressBean
import com.meizu.store.databinding.DialogAddressRegionSelectBinding

class AddressRegionSelectDialog : BottomSheetDialogFragment() {

    private lateinit var viewModel: AddressRegionSelectViewModel

    private lateinit var binding: DialogAddressRegionSelectBinding

    private val chooseAdapter = ChooseAdapter()
    private val regionAdapter = RegionAdapter()

    private var usingAddress: UserAddressBean? = null

    /**
     * This is held only in memory, not in arguments. The safe call means a missing callback just
     * lets the sheet close.
     */
    private var callback: ((UserAddressBean)->Unit)? = null

    private fun observeViewModel() {
        collectFlowInFragment(viewModel.getUiChange()) {
            // Only idle-state updates are drawn. While expanding, the loader is shown and the
            // early return leaves both lists as they were.
            if (it.event == IdleState) {
                val state = it.uiState
                if (state.expanding) {
                    binding.loadingView.showLoading()
                    return@collectFlowInFragment
                }
                binding.rvChoose.visibility = if (state.showTab) View.VISIBLE else View.GONE
                binding.letterIndex.setLetterList(state.letters)
                // The region list jumps back to its top before new data replaces it, so a fresh
                // list never opens at the old scroll offset.
                binding.rvRegion.scrollToPosition(0)
                chooseAdapter.setList(state.choose)
                regionAdapter.setList(state.regions)

                // If the second choose entry is selected, this gives 1 and the strip scrolls to
                // it. With none selected it gives -1, and the strip is left alone.
                val selectedPosition = state.choose.indexOfFirst { it.select }
                if (selectedPosition >= 0) {
                    binding.rvChoose.scrollToPosition(selectedPosition)
                }
                binding.loadingView.hideLoading()
            }
        }
        collectFlowInFragment(viewModel.events) {
            // An error also hides the loader, since an expanding state showed it and no idle state
            // may follow.
            if (it is ErrorEvent) {
                binding.loadingView.hideLoading()
                Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
            } else if (it is ConfirmAddressEvent) {
                callback?.invoke(it.chosen)
                dismissAllowingStateLoss()
            }
        }
        observeFragmentEvents(viewModel)
        // Loading starts from the passed address, which may be null, after both collectors are
        // registered.
        viewModel.initFromAddress(usingAddress)
    }

    private fun setupViews() {
        binding.rvChoose.adapter = chooseAdapter
        binding.rvRegion.adapter = regionAdapter
        binding.rvChoose.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        chooseAdapter.setOnItemClickListener { adapter, view, position ->
            val data = chooseAdapter.getItem(position)
            viewModel.selectChoose(data)
        }
        regionAdapter.setOnItemClickListener { adapter, view, position ->
            val item = regionAdapter.getItem(position)
            viewModel.selectRegion(item)
        }
        binding.letterIndex.setCallback { position, letter ->
            binding.tvIndicator.visibility = if (position >= 0) View.VISIBLE else View.GONE
            binding.tvIndicator.text = letter
            if (letter == null) {
                return@setCallback
            }
            val index = viewModel.indexOfLetter(letter)
            // indexOfLetter gives a negative index when no region matches the letter, and then the
            // list does not move.
            if (index >= 0) {
                binding.rvRegion.smoothScrollToPositionAtStart(index)
            }
        }

        binding.backImage.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is built, which is why this happens in onCreate
        // rather than onCreateView.
        setStyle(STYLE_NORMAL, R.style.Theme_MzStore_BottomSheet)
        usingAddress = arguments?.getParcelable("key_using_address")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAddressRegionSelectBinding.inflate(inflater, container, false)
        // the sheet takes 80% of the screen height
        val layoutParams = binding.clRoot.layoutParams
        // On a screen 2400 px tall, this gives 1920 px.
        layoutParams.height = (DensityUtil.screenHeight(requireActivity()) * 0.8f).toInt()
        binding.clRoot.layoutParams = layoutParams

        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // Hiding and dragging are both off, so swiping cannot close the sheet. The back image
            // and a confirmed address close it.
            isHideable = false
            isDraggable = false
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        // The view model is scoped to this fragment, so it lives as long as the dialog fragment.
        viewModel = ViewModelProvider(this)[AddressRegionSelectViewModel::class.java]

        dialog?.apply {
            applyWindowInsetsToDialog(binding.root, applyNavigationBarPadding = true)
        }

        setupViews()
        observeViewModel()

        return binding.root
    }

    fun setCallback(callback: (UserAddressBean)->Unit) {
        this.callback = callback
    }

    private class ChooseAdapter: BaseQuickAdapter<AddressRegionChooseState, BaseViewHolder>(R.layout.adapter_region_choose, null) {
        override fun convert(holder: BaseViewHolder, item: AddressRegionChooseState) {
            holder.setText(R.id.chooseText, item.name)
            // The arrow shows only on the selected entry. isSelected lets the text's state-based
            // styling mark it too.
            holder.setGone(R.id.arrowImage, !item.select)
            holder.getView<View>(R.id.chooseText).isSelected = item.select
        }
    }
    private class RegionAdapter: BaseQuickAdapter<AddressRegionItemState, BaseViewHolder>(R.layout.adapter_region_detail, null) {
        override fun convert(holder: BaseViewHolder, item: AddressRegionItemState) {
            if (item.showLetter) {
                holder.setText(R.id.label, item.letter)
            } else {
                // Rows that do not show their letter get null, which clears a label left over from
                // a recycled holder.
                holder.setText(R.id.label, null)
            }
            holder.setText(R.id.regionText, item.name)
        }
    }

    companion object {
        /**
         * A null address is allowed. It is stored under the same key that onCreate reads back.
         */
        fun newInstance(using: UserAddressBean?): AddressRegionSelectDialog {
            return AddressRegionSelectDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("key_using_address", using)
                }
            }
        }
    }

}
