/*
 * Lists the product detail page's tabs in display order, each tied to its title string resource.
 */
package app.product.detail

import androidx.annotation.StringRes
import com.meizu.store.R

/**
 * 商品详情栏目
 */
enum class DetailTab2(@StringRes val stringResId: Int) {
    PRODUCT(R.string.detail_product),
    EVALUATION(R.string.detail_evaluation),
    DETAIL(R.string.detail_detail),
    PARAM(R.string.detail_param),
    QA(R.string.detail_qa),
}
