/*
 * Presents a bottom sheet with three options. The second option runs the take-photo callback and
 * the third runs the album callback, each then closing the sheet; the first option only closes it.
 * onCreate applies the bottom-sheet theme, and onCreateView inflates the layout, wires the options
 * and requests navigation-bar padding on the dialog window. Both callbacks live in fields set only
 * through the two setters.
 */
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

    private var onTakePhoto: (() -> Unit)? = null
    private var onPickFromAlbum: (() -> Unit)? = null
    private lateinit var binding: DialogAddressImageOptionBinding

    fun setOnTakePhotoListener(callback: () -> Unit) {
        onTakePhoto = callback
    }

    fun setOnPickFromAlbumListener(callback: () -> Unit) {
        onPickFromAlbum = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called before the dialog is created, which is why it runs in onCreate
        // rather than in onCreateView.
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
        // firstOption only closes the sheet; secondOption runs onTakePhoto and thirdOption runs
        // onPickFromAlbum.
        binding.firstOption.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.secondOption.setOnClickListener {
            // The callback runs first, then the sheet closes. With no listener set, a tap only
            // closes the sheet.
            onTakePhoto?.invoke()
            dismissAllowingStateLoss()
        }
        binding.thirdOption.setOnClickListener {
            onPickFromAlbum?.invoke()
            dismissAllowingStateLoss()
        }
        // The local copy allows a smart cast. When no dialog exists, the inset handling is skipped
        // and the plain root is returned.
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
