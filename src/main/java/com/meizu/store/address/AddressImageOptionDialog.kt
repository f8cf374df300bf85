package com.meizu.store.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.cache.applyWindowInsetsToDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meizu.store.R
import com.meizu.store.databinding.DialogAddressImageOptionBinding

class AddressImageOptionDialog : BottomSheetDialogFragment() {

    private var onFirstOption: (() -> Unit)? = null
    private var onSecondOption: (() -> Unit)? = null
    private lateinit var binding: DialogAddressImageOptionBinding

    fun setOnFirstOptionListener(callback: () -> Unit) {
        onFirstOption = callback
    }

    fun setOnSecondOptionListener(callback: () -> Unit) {
        onSecondOption = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set in onCreate, before the dialog is built, for the theme to take effect.
        @Suppress("DEPRECATION")
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.Theme_MzStore_BottomSheetDialogIgnoreSafeArea
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAddressImageOptionBinding.inflate(inflater, container, false)
        // firstOption only closes the sheet; secondOption runs onFirstOption and thirdOption runs
        // onSecondOption.
        binding.firstOption.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.secondOption.setOnClickListener {
            val first = onFirstOption
            first?.invoke()
            dismissAllowingStateLoss()
        }
        binding.thirdOption.setOnClickListener {
            val second = onSecondOption
            second?.invoke()
            dismissAllowingStateLoss()
        }
        // Null when the fragment is not shown as a dialog; insets are then not applied.
        val dialog = dialog
        if (dialog != null) {
            dialog.applyWindowInsetsToDialog(
                binding.root,
                applyNavigationBarPadding = true
            )
        }
        return binding.root
    }
}
