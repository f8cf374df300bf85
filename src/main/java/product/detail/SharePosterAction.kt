/*
 * Shares a product poster when invoked. It reads the title, info string and share link from the
 * presenter's repository and formats the description through the presenter. It then passes them
 * with the bitmap to ShareUtils for the chosen platform.
 */
package product.detail

import task.Cancellable
import share.ShareUtils
import android.graphics.Bitmap

class SharePosterAction(
    private val platform: ShareUtils.SharePlatform,
    private val presenter: ProductDetailPresenter,
    private val bitmap: Bitmap,
) : (Cancellable) -> Unit {
    override fun invoke(cancellable: Cancellable) {
        try {
            val title = presenter.repository?.getProductDetail()?.mTitle
            val infoStr = presenter.repository?.getProductDetail()?.mInfoStr
            val description = presenter.formatShareDescription(infoStr)
            val link = presenter.repository?.getShareUrl()
            // A missing repository or share URL is sent as an empty link rather than aborting the
            // share.
            ShareUtils.shareProduct(platform, title, description, link ?: "", bitmap)
        } catch (e: Throwable) {
            // sharing failures are ignored
        }
    }
}
