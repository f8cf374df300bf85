/*
 * Shows a full-screen dialog fragment with a message and two option buttons. newInstance passes
 * the texts as arguments, so the fragment framework keeps them across recreation. onCreateView
 * inflates the binding, then initViews fills the texts and click handlers from those arguments.
 * Each button runs its callback if one is set and then dismisses the dialog.
 */
package com.meizu.store.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.meizu.store.databinding.DialogStoreOptionBinding

class StoreOptionDialog : FullScreenDialogFragment() {

    private lateinit var binding: DialogStoreOptionBinding
    /**
     * Callbacks live only in memory, not in the arguments, so after the system recreates the
     * fragment they are null and a click only dismisses.
     */
    private var confirmCallback: (() -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null

    private fun initViews() {
        binding.titleText.text = arguments?.getString("KEY_CONTENT")
        binding.firstOption.text = arguments?.getString("key_cancel")
        binding.secondOption.text = arguments?.getString("key_confirm")
        binding.firstOption.setOnClickListener(::onCancelClick)
        binding.secondOption.setOnClickListener(::onConfirmClick)
    }

    private fun onCancelClick(view: View) {
        cancelCallback?.invoke()
        // dismissAllowingStateLoss lets the click close the dialog even after the host has saved
        // its state, where a plain dismiss would throw.
        dismissAllowingStateLoss()
    }
    private fun onConfirmClick(view: View) {
        confirmCallback?.invoke()
        dismissAllowingStateLoss()
    }

    private fun setupViews(){

    }

    fun setConfirmCallback(callback: () -> Unit) {
        this.confirmCallback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DialogStoreOptionBinding.inflate(inflater, container, false)
        initViews()
        setupViews()
        return binding.root
    }


    companion object {
        /**
         * These keys must match the ones read in initViews exactly, including their mixed case.
         */
        fun newInstance(
            content: String,
            cancelText: String,
            confirmText: String
        ): StoreOptionDialog {
            return StoreOptionDialog().apply {
                arguments = bundleOf(
                    "KEY_CONTENT" to content,
                    "key_cancel" to cancelText,
                    "key_confirm" to confirmText,
                )
            }
        }
    }


}
