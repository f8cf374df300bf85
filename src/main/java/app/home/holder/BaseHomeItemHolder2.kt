package app.home.holder

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.databinding.adapter.BaseDataBindingAdapter
import app.newhome.action.ItemActionListener
import com.meizu.store.newhome2.bean.BaseItemBean

/**
 * Base class for home item holders
 */
abstract class BaseHomeItemHolder2<B : ViewDataBinding>() :
    BaseDataBindingAdapter<BaseItemBean, B>() {

    /**
     * Set only through bindItemClickListener; stays null until then, and holders pass that null on
     * to their views.
     */
    var itemClickListener: ItemActionListener? = null
        private set
    var lifecycleOwner: LifecycleOwner? = null

    fun bindItemClickListener(itemClickListener: ItemActionListener) {
        this.itemClickListener = itemClickListener
    }
}
