/*
 * Builds the product page's option block: selected-spec summary with buy count, delivery, arrival
 * estimate, trade-in, engraving and a flow of service tags. init inflates
 * product_view_service_options into this layout and keeps references to its child views. The
 * setters show or hide each section and fill its text or image. Several child views are public, so
 * callers can reach them directly. Service tags come from two sources: setServiceInfo replaces the
 * whole tag list, while addServiceTag inserts single tags. Tags added before a non-empty
 * setServiceInfo call are therefore lost.
 */
package app.product.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cache.ImageLoader
import com.meizu.store.R
import com.meizu.store.net.response.product.ServiceInfo
import com.meizu.store.widget.FlowLayout

class ServiceOptionsView (context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val chooseView: ConstraintLayout
    val chooseInfoView: TextView
    val deliveryView: ConstraintLayout
    val deliveryInfoView: TextView
    private val tradeInLayout: LinearLayout
    val serviceRegion: FlowLayout
    val tradeInInfoBtnView: TextView

    val arrivedView: LinearLayout
    val arrivedTipsView: TextView
    val arrivedInfoView: TextView

    // trade in
    private val tradeInImage: ImageView
    private val tradeInTitle: TextView
    private val tradeInDesc: TextView
    private val buyCountView: TextView

    // engraving
    private val engravingLayout: LinearLayout
    private val engravingText: TextView
    private val engravingImage: ImageView
    val engravingInfoBtnView: TextView

    /**
     * A null service adds nothing. A null or negative index appends the tag. A non-negative index
     * must not exceed the current tag count, or ViewGroup.addView throws.
     */
    fun addServiceTag(service: CharSequence?, index: Int? = null) {
        if (service != null) {
            // Inflated without a parent, so the tag root's XML layout params are dropped and
            // FlowLayout's defaults apply when it is added.
            val v = LayoutInflater.from(context).inflate(R.layout.product_service_tag_item, null, false)
            val tagTV = v as TextView
            tagTV.text = service

            if (index != null && index >= 0) {
                serviceRegion.addView(v, index)
            } else {
                serviceRegion.addView(v)
            }
        }
    }
    fun setArrivedStatus(status: Int, content: String?) {
        // Null or empty content hides the whole arrival row whatever the status is.
        if (content != null && content.isNotEmpty()) {
            arrivedView.visibility = View.VISIBLE
            arrivedInfoView.text = content

            // Status 1 shows the same-day label and 2 the next-day label; any other status hides
            // the label but keeps the info text.
            when (status) {
                1 -> {
                    arrivedTipsView.text = "今日达"
                    arrivedTipsView.visibility = View.VISIBLE
                }
                2 -> {
                    arrivedTipsView.text = "次日达"
                    arrivedTipsView.visibility = View.VISIBLE
                }
                else -> {
                    arrivedTipsView.visibility = View.GONE
                }
            }
        } else {
            arrivedView.visibility = View.GONE
        }
    }

    fun setChooseSummary(content: String?, buyCount: Int) {
        // Null or empty content leaves the previous summary text in place.
        if (!content.isNullOrEmpty()) {
            chooseInfoView.text = content
        }

        // A count of zero or less leaves the earlier count text unchanged. A count of 3 shows "
        // x3".
        if (buyCount > 0) {
            buyCountView.text = " x${buyCount}" // `x` 有空格，不可删除
        }
    }

    /**
     * Null content or image keeps whatever was shown before. Hiding the section does not clear its
     * old text or image.
     */
    fun setEngraving(showEngraving: Boolean, content: String? = null, image: String? = null) {
        if (showEngraving) {
            engravingLayout.visibility = View.VISIBLE
            image?.let { ImageLoader.loadWithFixedPlaceholder(image, engravingImage) }
            content?.let { engravingText.text = content }
        } else {
            engravingLayout.visibility = View.GONE
        }
    }

    /**
     * Each null argument leaves its view unchanged, so values from an earlier call can remain
     * visible.
     */
    fun setTradeIn(showTradeIn: Boolean, title: String? = null, desc: String? = null, image: String? = null) {
        if (showTradeIn) {
            tradeInLayout.visibility = View.VISIBLE
            image?.let { ImageLoader.loadWithFixedPlaceholder(image, tradeInImage) }
            title?.let { tradeInTitle.text = title }
            desc?.let { tradeInDesc.text = desc }
        } else {
            tradeInLayout.visibility = View.GONE
        }
    }

    fun setServiceInfo(services: List<ServiceInfo>?) {
        // A null or empty list keeps the current tags. A non-empty list removes every tag,
        // including ones from addServiceTag, and adds one tag per service title.
        if (services != null && services.isNotEmpty()) {
            serviceRegion.removeAllViews()

            services.forEach {
                val v = LayoutInflater.from(context).inflate(R.layout.product_service_tag_item, null, false)
                val tagTV = v as TextView
                tagTV.text = it.title

                serviceRegion.addView(v)
            }
        }
    }

    init {
        // Every lookup below depends on ids inside this layout; a missing id would make a non-null
        // property receive null.
        inflate(context, R.layout.product_view_service_options, this)
        chooseView = findViewById(R.id.layout_join_get)
        chooseInfoView = findViewById(R.id.text_choose_product_info)
        deliveryView = findViewById(R.id.layout_delivery)
        deliveryInfoView = findViewById(R.id.text_sent_to_info)
        tradeInLayout = findViewById(R.id.layout_trade_in)
        serviceRegion = findViewById(R.id.llIntroduction)
        tradeInInfoBtnView = findViewById(R.id.tv_chat_btn)
        arrivedView = findViewById(R.id.layout_arrived)
        arrivedTipsView = findViewById(R.id.text_arrived_tips)
        arrivedInfoView = findViewById(R.id.text_arrived_info)
        // Trade in
        tradeInImage = findViewById(R.id.trade_in_icon)
        tradeInTitle = findViewById(R.id.text_trade_in_product_name)
        tradeInDesc = findViewById(R.id.text_trade_in_product)
        buyCountView = findViewById(R.id.text_choose_product_count)

        // engraving
        engravingLayout = findViewById(R.id.layout_engraving)
        engravingText = findViewById(R.id.text_engraving)
        engravingInfoBtnView = findViewById(R.id.text_engraving_info)
        engravingImage = findViewById(R.id.image_engraving)

    }
}
