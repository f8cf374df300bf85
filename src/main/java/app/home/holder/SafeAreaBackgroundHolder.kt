/*
 * Binds a background row with a safe area. A CommonItemBean is set on the binding and applied at
 * once, while any other bean type returns early and leaves the views untouched.
 */
package app.home.holder

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemBackgroundSafeAreaBinding
import com.meizu.store.newhome.home.model.bean.CommonItemBean
import com.meizu.store.newhome2.bean.BaseItemBean

/**
 * desc   : 带安全区的背景
 */
class SafeAreaBackgroundHolder : BaseHomeItemHolder2<HomeItemBackgroundSafeAreaBinding>() {

    /**
     * Reported as itemViewType through BaseHomeItemHolder2.
     */
    override fun getItemType(): Int {
        return 1040
    }

    override fun getLayoutResId(): Int {
        return R.layout.home_item_background_safe_area
    }

    override fun convert(
        holder: BaseDataBindingHolder<HomeItemBackgroundSafeAreaBinding>,
        t: BaseItemBean
    ) {
        val item = t as? CommonItemBean ?: return
        holder.dataBinding?.setItem(item)
        holder.dataBinding?.executePendingBindings()
    }
}
