package app.home.holder

import androidx.databinding.ViewDataBinding
import app.newhome.action.ItemActionListener

/**
 * Floor holder whose binding takes the click listener that the adapter handed on.
 */
abstract class HomeItemVGHolder<B : ViewDataBinding> : BaseHomeItemHolder2<B>() {
    protected val mItemClickListener: ItemActionListener?
        get() = itemClickListener
}
