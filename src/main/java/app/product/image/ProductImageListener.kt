/*
 * Callback for taps on a product detail image; it receives the tapped image.
 */
package app.product.image

import com.meizu.store.net.response.product.ProductTemplateData

interface ProductImageListener {
    fun onImageClicked(image: ProductTemplateData.ProductDetailImage)
}
