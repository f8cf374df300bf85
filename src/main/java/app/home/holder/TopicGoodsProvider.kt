/*
 * Binds topic-goods entries (item type 1028), loads their image in two Glide passes and picks text
 * colours from the image's brightness. convert sets the binding variables, clears any request on
 * the image view, then loads imgUrl as a bitmap cropped by CenterCropRoundedTransformation(12, 16)
 * into a custom target. When the bitmap arrives and the holder still shows the same bean, a second
 * request rounds its corners by 8dp into the view. Text colours then come from the per-URL cache,
 * or from a background brightness check whose result is cached and applied on the main thread.
 */
package app.home.holder

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import adapter.BindingAdapters
import bitmap.BitmapColorUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemTopicGoodsLayoutBinding
import com.meizu.store.newhome.home.model.bean.TopicGoodsItemBean
import com.meizu.store.newhome2.bean.BaseItemBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import transform.CenterCropRoundedTransformation
import app.cache.DensityUtil

class TopicGoodsProvider : BaseHomeItemHolder2<HomeItemTopicGoodsLayoutBinding>() {

    // Text colour choice per image URL, derived once from the image's brightness
    private val themeByUrl = HashMap<String, Boolean>()

    override fun getItemType(): Int = 1028

    override fun getLayoutResId(): Int = R.layout.home_item_topic_goods_layout

    private val transformations: Lazy<MultiTransformation<Bitmap>> = lazy {
        MultiTransformation(
            BindingAdapters.RoundedCornersTransformation(DensityUtil.dip2px(context, 8.0)),
            CenterCropRoundedTransformation(12, 16)
        )
    }

    override fun convert(
        baseDataBindingHolder: BaseDataBindingHolder<HomeItemTopicGoodsLayoutBinding>,
        t: BaseItemBean
    ) {
        (t as? TopicGoodsItemBean)?.let {
            baseDataBindingHolder.dataBinding?.item = it
            baseDataBindingHolder.dataBinding?.listener = itemClickListener
            baseDataBindingHolder.dataBinding?.executePendingBindings()
            // Cancels whatever Glide request still targets this view, such as a previous item's
            // second-pass load on a recycled holder.
            baseDataBindingHolder.dataBinding?.imageView?.let { view -> Glide.with(context).clear(view) }
            // Captured so the callback can compare identity with whatever bean the holder is bound
            // to when the bitmap arrives.
            val topicGoodsItemBean = it
            Glide.with(context)
                .asBitmap()
                .load(it.imgUrl)
                .transition(BitmapTransitionOptions.withCrossFade())
                .apply(RequestOptions.bitmapTransform(CenterCropRoundedTransformation(12, 16)))
                .into(object : CustomTarget<Bitmap>() {
                    // The bitmap is passed straight to a second request, so this target holds no
                    // reference to release.
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // If the holder was rebound to another bean during the load, the late
                        // bitmap and its colours are dropped.
                        if (baseDataBindingHolder.dataBinding?.item !== topicGoodsItemBean) return
                        // Second pass: the already cropped bitmap gets 8dp corners, with dip2px
                        // converting for screen density, before it reaches the view.
                        Glide.with(context)
                            .load(resource)
                            .apply(
                                RequestOptions
                                    .bitmapTransform(BindingAdapters.RoundedCornersTransformation(DensityUtil.dip2px(context, 8.0)))
                            )
                            .into(baseDataBindingHolder.dataBinding?.imageView!!)
                        // A cached decision for this URL is applied at once; only a cache miss
                        // starts the brightness computation on the IO dispatcher.
                        themeByUrl[topicGoodsItemBean.imgUrl]?.let { themeDark ->
                            setTextColors(baseDataBindingHolder, themeDark)
                        } ?: CoroutineScope(Dispatchers.IO).launch {
                            // The result is inverted: a dark image yields false and selects light
                            // text, while a bright image yields true and selects dark text.
                            val themeDark = !BitmapColorUtil.isAverageColorDark(resource, 150, ratio = 0.3f)
                            // The stored results and views are only touched on the main thread.
                            withContext(Dispatchers.Main) {
                                themeByUrl[topicGoodsItemBean.imgUrl] = themeDark
                                // Checked again because the holder may have been rebound while the
                                // computation ran; the cache entry is stored either way for later
                                // rows with that URL.
                                if (baseDataBindingHolder.dataBinding?.item === topicGoodsItemBean) {
                                    setTextColors(baseDataBindingHolder, themeDark)
                                }
                            }
                        }

                    }
                })
        }
    }

    private fun setTextColors(
        baseDataBindingHolder: BaseDataBindingHolder<HomeItemTopicGoodsLayoutBinding>,
        themeDark: Boolean
    ) {
        // true gives dark grey title, price and subtitle for a bright image; false gives white
        // title and price with a partly transparent white subtitle.
        if (themeDark) {
            baseDataBindingHolder.dataBinding?.priceView?.setTextColor(Color.parseColor("#1A1A1A"))
            baseDataBindingHolder.dataBinding?.subTitleView?.setTextColor(Color.parseColor("#404040"))
            baseDataBindingHolder.dataBinding?.titleView?.setTextColor(Color.parseColor("#1A1A1A"))
        } else {
            baseDataBindingHolder.dataBinding?.priceView?.setTextColor(Color.WHITE)
            baseDataBindingHolder.dataBinding?.subTitleView?.setTextColor(Color.parseColor("#A6FFFFFF"))
            baseDataBindingHolder.dataBinding?.titleView?.setTextColor(Color.WHITE)
        }
    }
}
