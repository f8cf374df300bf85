/*
 * Supplies an item provider whose view holders carry a data binding, so subclasses only fill in
 * bindItem. onCreateViewHolder creates that holder type, which lets convert's cast succeed and
 * hand each item to bindItem.
 */
package app.databinding.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

abstract class BaseDataBindingAdapter<T, DB : ViewDataBinding> : BaseItemProvider<T>() {

    protected abstract fun bindItem(holder: BaseDataBindingHolder<DB>, item: T)

    override fun convert(helper: BaseViewHolder, item: T) {
        // The type argument is erased at runtime, so this only checks the holder class; any other
        // holder skips binding silently.
        val holder = helper as? BaseDataBindingHolder<DB>
        if (null != holder) {
            bindItem(holder, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Inflates the provider's layoutId without attaching it to the parent, since the list
        // attaches it later.
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return BaseDataBindingHolder<DB>(view)
    }
}
