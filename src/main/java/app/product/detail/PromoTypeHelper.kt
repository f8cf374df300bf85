/*
 * Maps integer promotion codes to ProductPromoType and warms Glide's cache with the remote
 * promotion images, so they show quickly later.
 */
package app.product.detail

import android.content.Context
import com.bumptech.glide.Glide

object PromoTypeHelper {

@JvmStatic
fun fromCode(code: Int) : ProductPromoType? {
    // Unknown codes, such as 0 or 7, give null rather than a default kind.
    return when(code){
        1 -> ProductPromoType.NORMAL
        2 -> ProductPromoType.NORMAL_DISCOUNT
        3 -> ProductPromoType.LITMIT_TIME_DISCOUNT
        4 -> ProductPromoType.PANIC_BUYING
        5 -> ProductPromoType.PRE_SALE
        6 -> ProductPromoType.CROWD_FUNDING
        else -> null
    }
}

@JvmStatic
fun preloadImages(context: Context) {
    // Skips null or empty URLs, so kinds without an imgUrl make no request.
    val loadIfNeeded = { url:String? ->
        if (!url.isNullOrEmpty()) {
            Glide.with(context)
                    .load(url)
                    .preload()
        }
    }
    loadIfNeeded(ProductPromoType.LITMIT_TIME_DISCOUNT.imgUrl)
    loadIfNeeded(ProductPromoType.PANIC_BUYING.imgUrl)
    loadIfNeeded(ProductPromoType.PRE_SALE.imgUrl)
}
}
