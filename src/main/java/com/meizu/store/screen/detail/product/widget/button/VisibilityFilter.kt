/*
 * Predicate that keeps only views whose visibility is VISIBLE.
 */
package com.meizu.store.screen.detail.product.widget.button

import android.view.View

internal object VisibilityFilter:(View)->Boolean{
    override fun invoke(view: View): Boolean = view.visibility == View.VISIBLE

}
