/*
 * Shows product features in a horizontal RecyclerView, with a compare view added as the list's
 * footer. Each row's label and icon are taken by position from fixed title and icon lists.
 * setMainFeatures fills the adapter and sets visibility. setParamClick stores one callback, which
 * runs on a tap on any item or on the compare footer. The adapter is created lazily, on the first
 * getAdapter call made during init.
 */
package com.meizu.store.screen.detail.product.widget.detailview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meizu.store.R

class ProductParamView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    /**
     * The adapter is an inner class, so it needs this instance; the lazy creation happens at its
     * first use in init.
     */
    private val adapterLazy = lazy { ParamAdapter() }
    /**
     * Indexed by data position. Both lists have seven entries, so positions 7 and above get an
     * empty label and no icon.
     */
    private val titles: ArrayList<String>
    private val iconResIds: ArrayList<Int>
    private val paramRecycler: RecyclerView
    private val compareView: View
    val pkButton: LinearLayout
    private val titleDivider: View
    private val titleView: View
    /**
     * The default is a no-op, so taps before setParamClick do nothing.
     */
    private var paramClickListener: () -> Unit = {}

    init {
        View.inflate(context, R.layout.product_param_view, this)
        titles = arrayListOf(
            "CPU",
            "全面屏",
            "前置摄像头",
            "AI 识别",
            "后置摄像头",
            "指纹解锁",
            "电池容量"
        )
        iconResIds = arrayListOf(
            R.drawable.param_1,
            R.drawable.param_2,
            R.drawable.param_3,
            R.drawable.param_4,
            R.drawable.param_5,
            R.drawable.param_6,
            R.drawable.param_7
        )
        pkButton = findViewById(R.id.pkButton)
        paramRecycler = findViewById(R.id.main_param_recycler)
        paramRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        paramRecycler.adapter = getAdapter()

        val layoutInflater = LayoutInflater.from(context)
        // Inflated without a parent, so it has no layout params until setMainFeatures assigns
        // them.
        compareView = layoutInflater.inflate(R.layout.product_param_compare_view,null,false)

        titleDivider = findViewById(R.id.param_title_divider)
        titleView = findViewById(R.id.param_title)

        compareView.setOnClickListener {
            dispatchClick(it)
        }
    }

    private fun dispatchClick(view: View){
        paramClickListener.invoke()
    }

    /**
     * The left padding is always dimen_18. Only the right padding changes with the pk button's
     * visibility.
     */
    private fun setPkButtonVisible(isShow: Boolean) {
        if (isShow) {
            titleDivider.visibility = VISIBLE
            pkButton.visibility = VISIBLE
            paramRecycler.setPadding(
                context.resources.getDimensionPixelOffset(R.dimen.dimen_18),
                0,
                context.resources.getDimensionPixelOffset(R.dimen.dimen_21_2),
                0
            )
        } else {
            titleDivider.visibility = GONE
            pkButton.visibility = GONE
            paramRecycler.setPadding(
                context.resources.getDimensionPixelOffset(R.dimen.dimen_18),
                0,
                context.resources.getDimensionPixelOffset(R.dimen.dimen_18),
                0
            )
        }
    }

    private fun getAdapter() : ParamAdapter{
        return adapterLazy.value
    }

    fun setMainFeatures(mainFeatures: List<String>?, showPkBtn: Boolean) {
        if (mainFeatures.isNullOrEmpty()) {
            titleView.visibility = GONE
            titleDivider.visibility = GONE
            paramRecycler.visibility = GONE
            pkButton.visibility = GONE
        } else {
            titleView.visibility = VISIBLE
            titleDivider.visibility = VISIBLE
            paramRecycler.visibility = VISIBLE
            // The pk button is shown here first, then the next call may hide it together with the
            // divider, so this order decides the final state.
            pkButton.visibility = VISIBLE
            setPkButtonVisible(showPkBtn)
            getAdapter().setList(mainFeatures.toMutableList())
            getAdapter().notifyDataSetChanged()
            // The compare footer is dimen_57 wide and fills the height. This is set again on every
            // call.
            compareView.layoutParams =
                ConstraintLayout.LayoutParams(context.resources.getDimensionPixelOffset(R.dimen.dimen_57), ViewGroup.LayoutParams.MATCH_PARENT)
            getAdapter().setFooterView(compareView, orientation = LinearLayout.HORIZONTAL)
            getAdapter().footerViewAsFlow = true
        }
    }

    fun setParamClick(onClick : () -> Unit){
        paramClickListener = onClick
    }


    private inner class ParamAdapter : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.product_param_item
    ) {

        private fun dispatchParamClick(view: View){
            paramClickListener.invoke()
        }

        override fun convert(holder: BaseViewHolder, item: String) {
            // Subtracting the header count turns the holder position into a data index. With no
            // header, layout position 2 maps to the third title and param_3.
            val position = holder.layoutPosition - headerLayoutCount
            holder.setText(R.id.param_content, item)
            if (position < titles.size) {
                holder.setText(R.id.param_label, titles[position])

            } else {
                // Rows are recycled, so past the fixed lists the label and the icon are cleared
                // explicitly rather than keeping another row's content.
                holder.setText(R.id.param_label, "")
            }
            if (position < iconResIds.size) {
                holder.setImageResource(R.id.param_icon, iconResIds[position])
            } else {
                holder.setImageDrawable(R.id.param_icon, null)
            }
            val itemView = holder.itemView
            // The listener is set again on every bind, so a recycled row always calls the current
            // callback.
            itemView.setOnClickListener {
                dispatchParamClick(it)
            }
        }

    }
}
