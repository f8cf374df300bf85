/*
 * Base for home row holders. It maps the bound adapter's itemViewType, layoutId and bindItem onto
 * getItemType, getLayoutResId and convert, which subclasses override. The defaults give 0 and bind
 * nothing.
 */
package app.home.holder

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import app.databinding.adapter.BaseDataBindingAdapter
import app.newhome.action.ItemActionListener
import com.meizu.store.newhome2.bean.BaseItemBean

/**
 * Base class for home item holders
 */
abstract class BaseHomeItemHolder2<B : ViewDataBinding>() :
    BaseDataBindingAdapter<BaseItemBean, B>() {

    /**
     * Set only through bindItemClickListener. Subclasses read it at bind time, so it must be bound
     * before rows are bound, or they get null.
     */
    var itemClickListener: ItemActionListener? = null
        private set
    var lifecycleOwner: LifecycleOwner? = null

    fun bindItemClickListener(itemClickListener: ItemActionListener) {
        this.itemClickListener = itemClickListener
    }

    open fun getItemType(): Int = 0

    open fun getLayoutResId(): Int = 0

    open fun convert(holder: BaseDataBindingHolder<B>, t: BaseItemBean) {
    }

    override val itemViewType: Int
        get() = getItemType()

    override val layoutId: Int
        get() = getLayoutResId()

    override fun bindItem(holder: BaseDataBindingHolder<B>, item: BaseItemBean) {
        convert(holder, item)
    }
}
