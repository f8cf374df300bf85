/*
 * Bottom sheet with cancel and report actions for a single review whose id newInstance stores in
 * the arguments. Report runs showTipOffDialog only through LoginHelper.runIfLoggedIn and then
 * dismisses the sheet. showTipOffDialog reads the stored id and opens the tip-off dialog on the
 * activity's fragment manager.
 */
package com.meizu.store.screen.evaluate

import app.cache.applyWindowInsetsToDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meizu.store.R
import com.meizu.store.login.LoginHelper

class ProductEvaluateOptionDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * The id is kept in the arguments bundle, so it survives the fragment being recreated.
         */
        fun newInstance(reviewId: String) = ProductEvaluateOptionDialog().apply {
            arguments = Bundle().apply {
                putString("review_id", reviewId)
            }
        }

        private fun onCancelClick(dialog: ProductEvaluateOptionDialog, @Suppress("unused") v: View) {
            // Allowing state loss lets the sheet close even after the activity has saved its
            // state.
            dialog.dismissAllowingStateLoss()
        }

        private fun onReportClick(dialog: ProductEvaluateOptionDialog, ignored: View) {
            // The sheet is dismissed right after this call, so the tip-off dialog is shown on the
            // activity's fragment manager rather than through this fragment's own managers.
            LoginHelper.runIfLoggedIn(dialog.requireActivity()) { showTipOffDialog(dialog) }
            dialog.dismissAllowingStateLoss()
        }

        private fun showTipOffDialog(dialog: ProductEvaluateOptionDialog) {
            // Returns without showing anything when this fragment no longer has a context, for
            // example if the login callback runs after the sheet has been detached.
            dialog.context ?: return
            // A missing argument gives an empty string instead of null.
            val reviewId = dialog.arguments?.getString("review_id") ?: ""
            ProductEvaluateTipOffDialog.Companion.newInstance(reviewId)
                .show(dialog.requireActivity().supportFragmentManager, "ProductEvaluateTipOffDialog")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_MeizuOnlineStore_DialogBottomSheet)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Dims the content behind the sheet to 40 percent.
        dialog?.window?.setDimAmount(0.4f)
        val view = inflater.inflate(R.layout.dialog_product_evaluate_option, container, false)
        bindClickListeners(view)
        // Adds navigation-bar padding to the inflated content.
        dialog?.applyWindowInsetsToDialog(view, applyNavigationBarPadding = true)
        return view
    }

    private fun bindClickListeners(view: View) = view.run {
        findViewById<View>(R.id.btn_cancel).setOnClickListener { onCancelClick(this@ProductEvaluateOptionDialog, it) }
        findViewById<View>(R.id.btn_report).setOnClickListener { onReportClick(this@ProductEvaluateOptionDialog, it) }
    }
}
