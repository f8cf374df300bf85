/*
 * Shows one gift coupon in a full-screen dialog with a transparent window: its QR code image,
 * expiry time, status text and display code. newInstance only stores the coupon in a field.
 * onCreateView inflates the binding, and onViewCreated then fills the views and wires the
 * listeners, so the binding must exist before bindData runs. onActivityCreated styles the window.
 * The close icon, the background view and a touch outside the content all dismiss the dialog, and
 * showDialog adds it through a fragment transaction.
 */
package com.meizu.store.screen.points.record

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.cache.QrCodeGenerator
import com.meizu.store.databinding.DialogGiftCouponQrCodeBinding
import com.meizu.store.net.response.points.GiftCardCouponBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import adapter.BindingAdapters

/**
 * 礼品券二维码对话框
 */
class GiftCouponQrCodeDialog : DialogFragment() {

    private lateinit var binding: DialogGiftCouponQrCodeBinding
    /**
     * When this is null, bindData does nothing and every view keeps its inflated content.
     */
    private var bean: GiftCardCouponBean? = null

    companion object {
        fun newInstance(data: GiftCardCouponBean?): GiftCouponQrCodeDialog {
            return GiftCouponQrCodeDialog().apply {
                bean = data
            }
        }
    }

    private fun bindData() {
        bean?.let {
            lifecycleScope.launch {
                // The coroutine is tied to the fragment's lifecycle scope. A null bitmap from the
                // generator is skipped, so the image view keeps whatever the layout shows.
                flowOf(QrCodeGenerator.generateQrCode(it.qrCodeInfo))
                    .flowOn(Dispatchers.IO)
                    .collect { bitmap ->
                        if (bitmap == null) return@collect
                        BindingAdapters.loadBitmap(binding.ivQrcode, bitmap)
                    }
            }
            binding.tvExpireTime.text = "有效期至: ${it.expireTime}"
            // The status view is overwritten only when a description exists; otherwise its layout
            // text stays.
            if (!it.statusDescription.isNullOrEmpty()) {
                binding.tvStatus.text = "${it.statusDescription}"
            }
            binding.tvCode.text = "${it.showCode}"
        }
    }

    private fun setListeners() {
        binding.ivClose.setOnClickListener { onCloseButtonClick(it) }
        binding.viewBackground.setOnClickListener { onBackgroundClick(it) }
    }

    private fun onCloseButtonClick(view: View) {
        dismiss()
    }

    private fun onBackgroundClick(view: View) {
        dismiss()
    }

    open fun getDimAmount(): Float {
        return 0.4f
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog?.let { dlg ->
            dlg.window?.let { window ->
                window.statusBarColor = Color.TRANSPARENT
                // Without this flag the transparent statusBarColor set above has no effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Filling the screen lets the background view cover everything outside the card,
                // so a tap there reaches onBackgroundClick.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                window.setDimAmount(getDimAmount())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the DialogFragment attaches the returned root itself.
        binding = DialogGiftCouponQrCodeBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 在显示对话框时允许dismiss
        dialog?.setCanceledOnTouchOutside(true)

        bindData()
        setListeners()
    }

    fun showDialog(manager: FragmentManager) {
        // The tag is the class's simple name. Committing with state loss allows showing even after
        // the host saved its state, but the add is not restored afterwards.
        manager.beginTransaction().add(this, GiftCouponQrCodeDialog::class.java.simpleName).commitAllowingStateLoss()
    }
}
