/*
 * Shows a product's enabled configuration values as a horizontal strip of colour swatches with
 * names, and tracks which one is selected. setConfigButton builds a PropertyAdapter from a
 * ProductConfigBean, and hides the whole strip when the bean is null or any enabled value lacks an
 * image address. Each bound row loads its swatch through Glide, works out off the main thread
 * whether the image is dark, and caches that result per image address to pick the label colour. A
 * tap marks the row selected, repaints the old and new rows and reports the config id and value id
 * to the listener. selectValue applies a selection from outside, and suppressCallback makes it
 * ignore the one call that follows a tap.
 */
package com.meizu.store.screen.detail.product.widget.button

import adapter.BindingAdapters
import app.cache.ImageUtils
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meizu.store.R
import com.meizu.store.bean.product.AttrId
import com.meizu.store.bean.product.PackageBean
import com.meizu.store.bean.product.ProductConfigBean
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProductPropertyButton(context: Context, attrs: AttributeSet? = null,skuColorAttrs: ProductConfigBean? ) : RecyclerView(context, attrs) {
    /**
     * Weak reference to the row view currently shown as selected. It is set when a selected item
     * is bound and after each tap, and a tap reads it to find the row to deselect. Being weak, it
     * does not keep a detached view alive.
     */
    private var selectedView: WeakReference<View>? = null

    /**
     * Converted with toInt() when passed to the rounded-corner transform, so a fractional pixel
     * size is truncated.
     */
    private val cornerRadius: Float by lazy { context.resources.getDimension(R.dimen.dp_16) }
    //保存解析后的数据
    private var  items     : MutableList<PackageBean>?   = null

    /**
     * Receives this strip's config id and the tapped value id. It does nothing until setListener
     * replaces it.
     */
    private var listener: (AttrId, Int) -> Unit = { _, _ -> }
    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        clipToPadding = false // 禁用 clipToPadding 以允许视图绘制在 padding 区域
        setPadding(context.resources.getDimensionPixelOffset(R.dimen.dp_16), 0,
            context.resources.getDimensionPixelOffset(R.dimen.dp_16), 0)
        setConfigButton(skuColorAttrs)
    }
   // 点击触发回调后为 false，跳过下一次 selectValue
   private var suppressCallback =true


    private inner class PropertyAdapter(private val productConfigId: AttrId) :
        BaseQuickAdapter<PackageBean, BaseViewHolder>(R.layout.item_list_config_sku, null) {


        // 图片地址 -> 文字是否使用深色
        private var colorSelectionMap = HashMap<String,Boolean>()
         /**
          * Selected labels are 12sp bold and others are 11sp medium. Sizes are set as pixels
          * because getDimension has already scaled them.
          */
         private fun updateTextStyle(isSelected: Boolean, tvText: TextView) {
            if (isSelected) {
                tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.sp_12))
                tvText.typeface = Typeface.create("sans-serif", Typeface.BOLD)
                tvText.text
            } else {
                tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.sp_11))
                tvText.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            }
        }
        override fun convert(holder: BaseViewHolder, item: PackageBean) {

             holder.setText(R.id.tvName,item.name)
            // The tag records which image this row currently shows. Async callbacks compare it
            // before writing, so a recycled row is not painted with an older item's result.
            holder.getView<TextView>(R.id.tvName).tag = item.imageColor
            // A value of true means the swatch was judged light, so the label gets dark text. A
            // cache hit skips decoding the bitmap again.
            val value = colorSelectionMap[item.imageColor]
              if (value!=null){
                  loadSwatch(holder.getView(R.id.ivIcon), item.imageColor,cornerRadius)
                  applyTextColor(holder.getView(R.id.tvName), value)
              }else{
                  Glide.with(context).asBitmap()
                      .load(item.imageColor)
                      .into(object : CustomTarget<Bitmap>() {
                          override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                              val tvName = holder.getView<TextView>(R.id.tvName)
                              if (tvName.tag == item.imageColor) {
                                  loadSwatch(holder.getView(R.id.ivIcon), item.imageColor,cornerRadius)
                              }
                             // Darkness is measured on the IO dispatcher, then cached and applied
                             // on the main thread, where the views and the map are touched.
                             CoroutineScope(Dispatchers.IO).launch {
                                 val isDark = ImageUtils.isDarkBitmap(resource, 150)
                                 withContext(Dispatchers.Main){
                                     colorSelectionMap[item.imageColor] = !isDark
                                     if (tvName.tag == item.imageColor) applyTextColor(tvName, !isDark)
                                 }
                             }
                          }
                          override fun onLoadCleared(placeholder: Drawable?) {
                          }
                          override fun onLoadFailed(errorDrawable: Drawable?) {
                              super.onLoadFailed(errorDrawable)
                          }
                      })

              }
            // Rebinding a selected item points selectedView at its current row, which keeps the
            // reference valid after scrolling or notifyItemChanged.
            if (item.isSelected) {
                selectedView=WeakReference(holder.itemView)
                holder.itemView.isSelected = true
            } else {
                holder.itemView.isSelected = false
            }
            updateTextStyle(item.isSelected,holder.getView(R.id.tvName) )
            holder.itemView.setOnClickListener {
                val current = selectedView?.get()
                if (current == holder.itemView) return@setOnClickListener  // 已经选中，无需重复点击

                     // Cleared before the listener runs, so the next selectValue call, which may
                     // echo this tap, returns early and resets the flag.
                     suppressCallback=false
                    listener(productConfigId,item.id)
                    // 设置当前点击项为选中
                    data.forEach { it.isSelected = it === item }
                    holder.itemView.isSelected = true
                    // 更新提示文本样式
                    updateTextStyle(true, holder.itemView.findViewById(R.id.tvName))
                    val pos = this@ProductPropertyButton.getChildAdapterPosition(holder.itemView)
                    if (pos in 0 until itemCount) {
                        notifyItemChanged(pos)
                    }
                    // 取消原来选中项
                    selectedView?.get()?.let { old ->
                        old.isSelected = false
                        updateTextStyle(false, old.findViewById(R.id.tvName))
                        val oldPos = this@ProductPropertyButton.getChildAdapterPosition(old)
                        if (oldPos in 0 until itemCount) {
                            notifyItemChanged(oldPos)
                        }

                    }
                selectedView=WeakReference(holder.itemView)


            }
        }
    }


    /**
     * Loads the image into the view with rounded corners and no animation. convert uses it both on
     * a cache hit and once the bitmap load finishes.
     */
    private  fun loadSwatch(imageView:ImageView, resource:String,  corner:Float){
        val transformation = RequestOptions.bitmapTransform(BindingAdapters.RoundedCornersTransformation(corner.toInt()))
        Glide.with(imageView)
            .load(resource)
            .dontAnimate()//取消动画
            .apply(transformation)
            .into(imageView)
    }

    /**
     * When lightSwatch is true the label gets near-black text, and when false it gets white, so
     * the text contrasts with the swatch.
     */
    private fun applyTextColor(tvText: TextView, lightSwatch: Boolean) {

        if (lightSwatch) {
            tvText.setTextColor(Color.parseColor("#1A1A1A"))
        } else {
            tvText.setTextColor(Color.WHITE)
        }
    }

    private    fun  setConfigButton(productConfigBean: ProductConfigBean?){
        productConfigBean ?.let {bean->
            visibility = View.VISIBLE
            val adapter = PropertyAdapter( bean.id)
            // Only enabled values are kept. The adapter later gets a copy of this list that holds
            // the same objects.
            items =bean.configItemBeanList?.filter{it.isEnable}?.toMutableList()
            this.adapter = adapter
            // If any value has no image address, the strip is hidden and the method returns before
            // setList, leaving the adapter empty.
            items?.forEachIndexed { index, packageBean ->
                if (packageBean.imageColor.isNullOrEmpty()){
                    visibility = View.GONE
                    return
                }
            }
            //刷新数据
            adapter.setList(items?.toMutableList())
        }?:let{
            visibility = View.GONE
        }

    }



    /**
     * 手动设置选中项
     */
    fun selectValue(configValueId: Int?) {
        // A pending tap left the flag false, so this call is consumed and the flag is restored.
        if (!suppressCallback){
            suppressCallback=true
            return
        }
        if (configValueId==null)return
            var lastPos =-1
        // 更新 items 选中状态并刷新受影响位置
            if (items != null) {
                // The position is the selected entry's index in the item list; a negative index
                // means no entry is selected, and the same-id check is skipped.
                lastPos = items?.indexOfFirst { it.isSelected } ?: -1
                if (lastPos >= 0) {
                    if (items?.get(lastPos)?.id == configValueId) return
                }
            }
            // Example: with ids [5,7,9], index 0 selected and configValueId 9, lastPos is 0 and
            // index 2 matches. Item 2 is selected, item 0 is cleared, and rows 0 and 2 are
            // refreshed. An id not in the list changes nothing.
            items?.forEachIndexed { index, item ->
                if (item.id==configValueId){
                        items?.get(index)?.isSelected=true
                        if (lastPos in 0 until  (items?.size?:0)) {
                            items?.get(lastPos)?.isSelected=false
                            adapter?.notifyItemChanged(lastPos)
                        }
                    adapter?.notifyItemChanged(index)
                }
            }
    }

    fun setListener(onSelected: (AttrId,Int) -> Unit){
         this.listener=onSelected
    }
}
