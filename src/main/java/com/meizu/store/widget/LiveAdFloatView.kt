/*
 * Shows a draggable floating icon for a live-stream ad and opens the live screen when the icon is
 * tapped. getChildView creates the Lottie view, sizes this view and registers the view as its own
 * click listener. setData then fills the Lottie view, so it depends on getChildView having run
 * first.
 */
package com.meizu.store.widget

import app.cache.DensityUtil
import app.cache.ImageLoader
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.meizu.store.net.response.product.ProductLiveAd
import com.meizu.store.widget.view.DraggableFloatView

class LiveAdFloatView(context: Context) : DraggableFloatView(context), DraggableFloatView.OnFloatClickListener{

    private var liveAd: ProductLiveAd? = null
    private lateinit var liveAdIcon: LottieAnimationView

    override fun getAdsorbType(): Int {
        return DraggableFloatView.adsorbMode()
    }

    override fun getChildView(): View {
        liveAdIcon = LottieAnimationView(context)
        liveAdIcon.repeatMode = ValueAnimator.RESTART
        liveAdIcon.repeatCount = ValueAnimator.INFINITE
        // Load failures are ignored
        liveAdIcon.setFailureListener { }
        initSize()
        return liveAdIcon
    }

    private fun initSize() {
        val lp = layoutParams
        lp.width = DensityUtil.dp2px(context, 48.0)
        lp.height = DensityUtil.dp2px(context, 60.0)
        setOnFloatClickListener(this)
    }

    override fun getIsCanDrag(): Boolean {
        return true
    }

    override fun onClick(view: View) {
        // Nothing happens when no ad is set or the ad has no url; the url goes to the live screen
        // as load_url.
        this.liveAd?.let {
            it.url?.let { url ->
                // By name, as ItemJumper opens screens: the live room is built with the live screens.
                val intent = Intent().setClassName(context, "com.meizu.store.live.LiveActivity")
                intent.putExtra("load_url", url)
                context.startActivity(intent)
            }
        }
    }

    fun setData(data: ProductLiveAd) {
        try {
            this.liveAd = data
            // Icons whose address ends in json, in any letter case, are treated as Lottie
            // animations and played; all others are loaded as plain images.
            if (data.icon?.endsWith("json", true) == true) {
                liveAdIcon.setAnimationFromUrl(data.icon)
                liveAdIcon.playAnimation()
            } else {
                ImageLoader.loadNoFade(data.icon, liveAdIcon)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

}
