package provider

import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * A row kind of a multi-type list whose type and layout are given by functions.
 */
abstract class ItemProvider<T> : BaseItemProvider<T>() {
    abstract fun itemViewType(): Int

    abstract fun layoutId(): Int

    override val itemViewType: Int
        get() = itemViewType()

    override val layoutId: Int
        get() = layoutId()
}
