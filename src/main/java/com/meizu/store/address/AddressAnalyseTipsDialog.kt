/*
 * Shows a full-screen dialog that cannot be cancelled, with a text taken from its arguments.
 * Tapping tipsText runs the optional confirm callback and then closes the dialog. The companion
 * builds instances with the content stored under KEY_CONTENT. It can also remove every instance of
 * this dialog held by a FragmentManager in one transaction.
 */
package com.meizu.store.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.meizu.store.databinding.DialogAddressAnalyseTipsBinding
import com.meizu.store.widget.FullScreenDialogFragment

class AddressAnalyseTipsDialog : FullScreenDialogFragment() {

    private lateinit var binding: DialogAddressAnalyseTipsBinding
    private var onConfirm: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back presses and outside taps do nothing, so the dialog closes only through the tipsText
        // tap or dismissAll.
        isCancelable = false
        binding = DialogAddressAnalyseTipsBinding.inflate(inflater, container, false)
        binding.tipsLabel.run {
            text = arguments?.getString("KEY_CONTENT")
        }
        binding.tipsText.setOnClickListener {
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        }
        return binding.root
    }

    fun setOnConfirmListener(callback: () -> Unit) {
        onConfirm = callback
    }

    companion object {
        fun newInstance(content: String): AddressAnalyseTipsDialog {
            val fragment = AddressAnalyseTipsDialog()
            fragment.arguments = bundleOf("KEY_CONTENT" to content)
            return fragment
        }

        fun dismissAll(fm: FragmentManager) {
            // Only fragments held directly by this manager are checked. When none match, takeIf
            // yields null and no transaction is started.
            fm.fragments
                .mapNotNull { it as? AddressAnalyseTipsDialog }.takeIf { it.isNotEmpty() }
                ?.let {
                    fm.beginTransaction().run {
                        for (fragment in it) {
                            remove(fragment)
                        }
                        // Allowing state loss lets the removal commit even after the host has
                        // saved its state.
                        commitAllowingStateLoss()
                    }
                }
        }
    }
}
