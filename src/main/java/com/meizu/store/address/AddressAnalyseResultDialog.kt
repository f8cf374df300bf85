/*
 * Shows a full-screen dialog holding the receiver, phone, region and street address of a
 * UserAddressBean, and lets the user choose which of these fields to keep. newInstance stores the
 * title and the bean in the arguments bundle. onCreateView inflates the binding and then reads
 * those arguments to fill and wire the rows. Rows with an empty value are hidden, every check
 * starts selected, and tapping a row flips its check. Confirm sends the four flags in the order
 * name, phone, region, address, together with the same bean, to the listener from
 * setOnConfirmListener, then closes the dialog.
 */
package com.meizu.store.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cache.hide
import com.meizu.store.bean.address.UserAddressBean
import com.meizu.store.databinding.DialogAddressAnalyseResultBinding
import com.meizu.store.widget.FullScreenDialogFragment

class AddressAnalyseResultDialog : FullScreenDialogFragment() {

    private lateinit var binding: DialogAddressAnalyseResultBinding
    /**
     * Stays null until setOnConfirmListener is called; while it is null, confirm only closes the
     * dialog.
     */
    private var onConfirm: ((BooleanArray, UserAddressBean) -> Unit)? = null
    private var onClose: (() -> Unit)? = null

    // 接收外部传入的数据，然后绑定到视图
    @Suppress("DEPRECATION")
    private fun bindAddressData() {
        // The keys must match those written by newInstance. Without the bean, data is null, every
        // null-safe check below fails, and all four rows are hidden.
        val data = arguments?.getParcelable<UserAddressBean>("KEY_ADDRESS")
        if (data?.receiver?.isNotEmpty() == true) {
            binding.tvName.run { text = data?.receiver }
        } else {
            binding.llName.hide()
        }
        if (data?.telNumber?.isNotEmpty() == true) {
            binding.tvPhone.run { text = data?.telNumber }
        } else {
            binding.llPhone.hide()
        }
        // A null or empty result from toRegion(false) hides the region row, just as an empty field
        // hides the other rows.
        val region = data?.toRegion(false)
        if (region?.isNotEmpty() == true) {
            binding.tvRegion.run { text = region }
        } else {
            binding.llRegion.hide()
        }
        if (data?.address?.isNotEmpty() == true) {
            binding.tvAddress.run { text = data?.address }
        } else {
            binding.llAddress.hide()
        }
        binding.tvTitle.run {
            text = arguments?.getString("key_title")
        }
        // 默认全部选中
        binding.nameCheck.isSelected = true
        binding.phoneCheck.isSelected = true
        binding.regionCheck.isSelected = true
        binding.addressCheck.isSelected = true
        // 设置全部选择状态监听
        binding.llName.setOnClickListener {
            binding.nameCheck.isSelected = !binding.nameCheck.isSelected
        }
        binding.llPhone.setOnClickListener {
            binding.phoneCheck.isSelected = !binding.phoneCheck.isSelected
        }
        binding.llRegion.setOnClickListener {
            binding.regionCheck.isSelected = !binding.regionCheck.isSelected
        }
        binding.llAddress.setOnClickListener {
            binding.addressCheck.isSelected = !binding.addressCheck.isSelected
        }
        // 点击取消，关闭弹窗
        binding.btnCancel.setOnClickListener {
            onClose?.invoke()
            dismissAllowingStateLoss()
        }
        // 点击确定按钮的事件处理，回调选中的结果
        binding.btnConfirm.setOnClickListener {
            // 依次回调是否选择了指定的内容
            // nameCheck, phoneCheck, regionCheck, addressCheck
            ArrayList<Boolean>().run {
                add(binding.nameCheck.isSelected)
                add(binding.phoneCheck.isSelected)
                add(binding.regionCheck.isSelected)
                // If the user tapped only the phone row once, toBooleanArray yields [true, false,
                // true, true].
                add(binding.addressCheck.isSelected)
                val confirm = onConfirm
                if (confirm != null) {
                    // This needs the KEY_ADDRESS argument whenever a listener is set, because data
                    // is asserted non-null here.
                    confirm(this.toBooleanArray(), data!!)
                }
            }
            // The dialog closes whether or not a listener exists. The state-loss variant also
            // allows the dismissal after the host has saved its state.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back or outside taps close the dialog without calling onClose or onConfirm, since only
        // the two buttons invoke them.
        isCancelable = true
        binding = DialogAddressAnalyseResultBinding.inflate(inflater, container, false)
        // Must run after binding is assigned, because bindAddressData reads the lateinit binding.
        bindAddressData()
        return binding.root
    }

    fun setOnConfirmListener(callback: (BooleanArray, UserAddressBean) -> Unit) {
        onConfirm = callback
    }

    companion object {
        fun newInstance(title: String, data: UserAddressBean): AddressAnalyseResultDialog {
            val fragment = AddressAnalyseResultDialog()
            val bundle = Bundle()
            bundle.putString("key_title", title)
            bundle.putParcelable("KEY_ADDRESS", data)
            fragment.arguments = bundle
            return fragment
        }
    }
}
