/*
 * Holds references to one inflated promo layout's root and its sub-views, filled in by
 * ProductDetailLayout.inflateHolders. Only rootView is set at construction; every other field
 * starts null and stays null for layouts that do not provide that view, so callers reach them
 * through safe calls.
 */
package product.detail.view

import android.view.View
import android.widget.ImageView
import com.meizu.store.screen.detail.product.widget.detailview.ProductCrowdFundingView
import com.meizu.store.screen.detail.product.widget.detailview.ProductDiscountView
import com.meizu.store.screen.detail.product.widget.detailview.ProductParamView
import com.meizu.store.screen.detail.product.widget.detailview.ProductPriceView
import com.meizu.store.screen.detail.product.widget.detailview.ProductTimeCountView
import com.meizu.store.screen.detail.product.widget.detailview.ProductTitleView

class ProductViewHolder(view: View) {
    var crowdFundingView: ProductCrowdFundingView? = null
    var discountView: ProductDiscountView? = null
    var paramView: ProductParamView? = null
    var priceView: ProductPriceView? = null
    val rootView: View = view
    var timeCountView: ProductTimeCountView? = null
    var titleView: ProductTitleView? = null
    var productImage: ImageView? = null
    var anchorView: View? = null
    var featureLine: View? = null
}
