/*
 * Declares what the product detail UI forwards to its presenter: taps, count and SKU or attribute
 * selections, cart, buy and share actions, popup control, reload and retry. Because it also
 * extends BaseActivity.ActivityCallback, the same object receives activity callbacks alongside
 * these UI events.
 */
package product.detail

import android.app.Activity
import app.base.BasePresenter
import com.meizu.store.activity.BaseActivity
import com.meizu.store.bean.address.UserAddressBean
import com.meizu.store.bean.detail.DetailRecommend
import com.meizu.store.bean.detail.DetailSkuBO
import com.meizu.store.bean.detail.InstallmentProviderBean
import com.meizu.store.bean.detail.InstallmentTypeBean
import com.meizu.store.bean.evaluate.ProductEvaluateContent
import com.meizu.store.bean.product.AttrId
import com.meizu.store.bean.product.ProductTravelBean
import com.meizu.store.net.response.product.ProductTemplateData
import com.meizu.store.qiyu.QiyuOrderInfo

/**
 * Combining BasePresenter with BaseActivity.ActivityCallback means one implementation carries both
 * roles; ProductDetailPageView names this type as its BaseView argument.
 */
interface ProductDetailView : BasePresenter, BaseActivity.ActivityCallback {
    fun onDecrementCount()
    fun onEvaluateClick(position: Int, content: ProductEvaluateContent?)
    fun onRecommendClick(detailRecommend: DetailRecommend?, position: Int)
    fun reload()
    fun refreshPrice()
    /** The SKU panel's +: raises the buy count. */
    fun onIncrementCount()
    fun onInstallmentTypeSelected(typeBean: InstallmentTypeBean?)
    fun onTravelSelected(travelBean: ProductTravelBean?)
    fun resetStatus()
    fun onCheckChanged(isSelected: Boolean)
    /**
     * Both itemNumber and skuId are nullable, so a selection may arrive identified by either value
     * or by neither.
     */
    fun selectSku(itemNumber: String?, skuId: Int?)
    fun onProviderSelected(providerBean: InstallmentProviderBean?)
    fun refreshCart()
    /**
     * onAddToCart, onBuyNow and trackSource all take the same nullable ReportTarget, so a cart or
     * buy action may arrive without a source.
     */
    fun onAddToCart(source: ReportTarget?)
    fun onCartClicked()
    fun showSkuPanel()
    fun hideSkuPanel()
    fun showMenu()
    fun closeSkuPanel(position: Int)
    fun onImageClick(image: ProductTemplateData.ProductDetailImage?)
    fun onPositionChanged(position: String?)
    fun getQiyuOrderInfo(): QiyuOrderInfo?
    fun selectAttr(configId: AttrId, configValueId: Int)
    fun onShareClicked()
    fun onCouponClicked()
    fun showServicePopup()
    fun hideTipPopup()
    /**
     * startPkPage, openLink and openLinkInApp each take a nullable Activity, so implementations
     * must cope with being handed null.
     */
    fun startPkPage(activity: Activity?, pkParam: String)
    override fun destroy()
    fun onRetryClicked()
    fun showSharePanel()
    fun shareToFriends()
    fun onBuyMoreClick(item: DetailSkuBO)
    fun showCouponDialog()
    fun copyShareLink()
    fun onPhoneConfirmed(phoneNum: String?)
    fun onBuyNow(source: ReportTarget?)
    fun showAddressPopup()
    fun setUserAddress(userAddress: UserAddressBean?)
    fun trackSource(source: ReportTarget?)
    fun dismissSkuPanel()
    fun dismissTipPopup()
    fun onItemClick(position: Int)
    fun openLink(activity: Activity?, link: String?)
    fun hideLoading()
    fun shareToFriend()
    fun openLinkInApp(activity: Activity?, link: String?)
    fun notifyDataChanged()
    fun showBottomBar()
    fun onRefresh()
    fun showError()
}
