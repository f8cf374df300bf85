/*
 * Wraps one or more RecyclerView row-change notifications so a caller can apply them to any
 * adapter. Both implementations pass the same payload to notifyItemChanged, which lets the adapter
 * rebind only the changed part of a row.
 */
package app.cache

import androidx.recyclerview.widget.RecyclerView

interface ItemChange {
    fun notifyChanged(adapter: RecyclerView.Adapter<*>)

    class SingleItemChange(private val changeIndex: Int, private val payload: Any?) : ItemChange {
        override fun notifyChanged(adapter: RecyclerView.Adapter<*>) {
            adapter.notifyItemChanged(changeIndex, payload)
        }
    }

    class ListItemChange(private val changeIndexes: List<Int>, private val payload: Any?) : ItemChange {
        override fun notifyChanged(adapter: RecyclerView.Adapter<*>) {
            // An empty index list sends no notification.
            changeIndexes.forEach {
                adapter.notifyItemChanged(it, payload)
            }
        }
    }

}
