/*
 * Declares the hooks a subclass supplies for one kind of list item built on BaseViewHolder.
 * Subclasses must create view holders and bind data to them. The click, long-click,
 * payload-binding, attach, detach and failed-recycle hooks are optional and by default do nothing
 * or return false. A nullable context is kept until setContext replaces it.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class ItemAdapter<T,VH : BaseViewHolder> {
    /**
     * Both id lists are created on first access without synchronisation, so they should be touched
     * from one thread. The getters return these same live lists rather than copies, so anything a
     * caller adds is seen by every later caller.
     */
    private val firstIdList: ArrayList<Int> by lazy(LazyThreadSafetyMode.NONE) { ArrayList() }
    private val secondIdList: ArrayList<Int> by lazy(LazyThreadSafetyMode.NONE) { ArrayList() }
    fun getFirstIds() = firstIdList

    fun getSecondIds() = secondIdList

    private var context: Context? = null

    open fun onItemClick(holder: VH, view: View, data: T, position: Int) {}

    open fun onItemLongClick(holder: VH, view: View, data: T, position: Int): Boolean {
        return false
    }

    open fun onItemChildClick(holder: VH, view: View, data: T, position: Int) {}

    open fun onItemChildLongClick(
        holder: VH,
        view: View,
        data: T,
        position: Int
    ): Boolean {
        return false
    }
    abstract fun createViewHolder(parent: ViewGroup, viewType: Int): VH
    fun setContext(context: Context?) {
        this.context = context
    }
    abstract  fun bindView(holder: VH, data: T)
    open fun bindWithPayloads(holder: VH, data: T, payloads: List<Any>) {
    }

    open fun onViewAttachedToWindow(holder: VH) {
    }

    open fun onViewDetachedFromWindow(holder: VH) {
    }

    open  fun onFailedToRecycleView(holder: VH): Boolean {
        return false
    }

}
