/*
 * Lets home floor holders implement convertT instead of convert: the base class's convert call is
 * forwarded unchanged, with the same holder and item.
 */
package homebase

import androidx.databinding.ViewDataBinding
import app.home.holder.BaseHomeItemHolder2
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.newhome2.bean.BaseItemBean

/**
 * Floor holder that binds through convertT.
 */
abstract class BaseHomeItemHolder<B : ViewDataBinding> : BaseHomeItemHolder2<B>() {
    abstract fun convertT(baseDataBindingHolder: BaseDataBindingHolder<B>, t: BaseItemBean)

    override fun convert(holder: BaseDataBindingHolder<B>, t: BaseItemBean) {
        convertT(holder, t)
    }
}
