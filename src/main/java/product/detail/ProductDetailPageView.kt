/*
 * Declares the calls the product detail presenter uses to drive the screen's UI. Most methods push
 * already-prepared data into the view through show, set and update calls, and a few boolean
 * queries read back UI state that only the view holds. Almost every data argument is nullable, so
 * an implementation has to render sensibly whatever subset of them is present.
 */
package product.detail

import promotion.ActivityDescriptor
import app.cache.ItemChange
import network.ApiError
import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import app.base.BaseView
import com.meizu.store.bean.detail.DetailPreferential
import com.meizu.store.bean.detail.DetailRecommend
import com.meizu.store.bean.detail.DetailSkuBO
import com.meizu.store.bean.detail.FullDeductionDescription
import com.meizu.store.bean.detail.InstallmentProviderBean
import com.meizu.store.bean.evaluate.ProductEvaluateDetail
import com.meizu.store.bean.present.ProductPresentBean
import com.meizu.store.bean.product.PackageItemBean
import com.meizu.store.bean.product.ProductConfigBean
import com.meizu.store.bean.product.ProductPostBean
import com.meizu.store.bean.product.ProductReserveBean
import com.meizu.store.bean.product.ProductReserveDelivery
import com.meizu.store.bean.product.ProductTravelBean
import com.meizu.store.bean.product.ProductTravelers
import com.meizu.store.net.response.coupon.CouponInfo
import com.meizu.store.net.response.product.CrowdFunding
import com.meizu.store.net.response.product.ProductDetailParams
import com.meizu.store.net.response.product.ProductDetailQA
import com.meizu.store.net.response.product.ProductEngravingInfo
import com.meizu.store.net.response.product.ProductLiveAd
import com.meizu.store.net.response.product.ProductSpuItem
import com.meizu.store.net.response.product.ProductTemplateData
import com.meizu.store.net.response.product.RecoveryInfoData
import com.meizu.store.net.response.product.ServiceInfo
import com.meizu.store.widget.view.ProductDetailPopup
import java.math.BigDecimal

/**
 * The nullable ProductDetailView type argument is the presenter-side contract this view is paired
 * with through BaseView.
 */
interface ProductDetailPageView : BaseView<ProductDetailView?> {
    /**
     * cutAble and addAble are passed separately from curCount, so the caller decides whether the
     * minus and plus controls are enabled rather than the view deriving that from the count.
     */
    fun updateSkuSelector(imageUrl: String?, selectInfo: String?, cutAble: Boolean, curCount: Int, addAble: Boolean)

    fun showReserveInfo(reserveBean: ProductReserveBean?, delivery: ProductReserveDelivery?)

    fun showActivityDesc(
        activityDescList: List<String>?,
        importantSaleContent: String?,
        importantSaleUrl: String?,
        productPresent: ProductPresentBean?,
    )

    fun showTravelers(productTravelers: ProductTravelers?, list: List<ProductConfigBean>?)

    /**
     * percent defaults to null, so callers that only toggle the bar can leave it out.
     */
    fun showStateSubsidiesBottomBar(show: Boolean, url: String?, percent: String? = null)

    fun setGroupBuyMask(isGroupBuyProduct: Boolean, enableMask: Boolean)

    fun showSharePopup()

    fun setSupplierInfo(supplierAndAfterSale: CharSequence?)

    /**
     * discountCent is a Long, unlike the BigDecimal that showPromotions takes, so this amount
     * arrives as a whole integer named in cents.
     */
    fun showPackageItems(
        show: Boolean,
        productSpuItem: ProductSpuItem?,
        discountCent: Long,
        title: String?,
        packageItemBeans: List<PackageItemBean>?,
    )

    fun initContentView(type: Int, hasBackgroundColor: Boolean, skuColorAttrs: ProductConfigBean?)

    fun showNoStock()

    fun showLoading()

    fun setPriceVisible(show: Boolean)

    fun showAddToCartOnly(show: Boolean, showAddToCartOnly: Boolean)

    fun showNoNetwork()

    fun clearPhoneInput()

    fun setTitleRes(resId: Int)

    fun showRecovery(data: RecoveryInfoData?)

    /**
     * pkParam is the only non-null argument here, and it is the same String type that
     * ProductDetailView.startPkPage takes.
     */
    fun showPkEntry(pkParam: String, mainFeatures: List<String>?, showPkBtn: Boolean)

    fun showOffShelf(visible: Boolean)

    fun showInstallments(installments: List<InstallmentProviderBean>?, resetView: Boolean, hasAnyFullDeduction: Boolean)

    fun setAddress(address: String?)

    /**
     * Takes the ApiError itself, whereas showNoNetwork and showEmptyView take nothing, so only
     * this path can vary what it shows by error.
     */
    fun showError(error: ApiError)

    fun showPostArea(postList: List<ProductPostBean>)

    fun setSubTitle(subTitle: String?, preSale: Boolean)

    fun showAppParticular(
        name: String?,
        time: String?,
        showAppParticular: Boolean,
        reserveBean: ProductReserveBean?,
    )

    fun showEngraving(data: ProductEngravingInfo?)

    fun showPreSaleState()

    fun hidePromo()

    /**
     * Like the other is…Showing, isAddressShown and isActive queries, this takes no arguments and
     * returns only a Boolean.
     */
    fun isTipPopupShowing(): Boolean

    fun setPurchaseLimit(limit: Int)

    fun stopVideo()

    fun showComingSoon(show: Boolean)

    fun hideLoading()

    fun setSelfProduct(selfProduct: Boolean)

    fun showTipPopup()

    fun refreshCrowdFundingState()

    fun isSkuPanelShowing(): Boolean

    fun isServicePopupShowing(): Boolean

    fun showAddressPicker()

    fun isAddressShown(): Boolean

    fun isActive(): Boolean

    fun setPromoVisible(show: Boolean)

    fun hideSkuPanel()

    fun showPreSale(isPreSale: Boolean, preSaleDays: Int)

    fun setProductId(id: Int?)

    fun showBuyBar(show: Boolean, showAddSaleReminder: Boolean, showAddToCartOnly: Boolean)

    fun finish()

    fun showEmptyView()

    /**
     * Both getActivity and getContext return nullable values, so callers must handle a view that
     * has no Activity or Context.
     */
    fun getActivity(): Activity?

    fun getContext(): Context?

    fun showRecommend(recommendList: List<DetailRecommend>?)

    fun showAddressBar(showAddress: Boolean)

    /**
     * usePinkStyle defaults to false and extStr to null, so a call that passes only str, enable
     * and flag gets the default style and no extra text.
     */
    fun showBuyBtnInfo(
        str: String,
        enable: Boolean,
        flag: Boolean,
        usePinkStyle: Boolean = false,
        extStr: String? = null,
    )

    fun showServicePopup()

    fun showBuyMore(more: List<DetailSkuBO>?, desc: String?)

    /**
     * Returns a Long time value from the view; showCrowdFunding is also handed a serve_time Long
     * next to its data.
     */
    fun getServeTime(): Long

    fun showReserve(configOpen: Boolean, reserveBean: ProductReserveBean?)

    fun setColor(color: String?)

    fun handleEvent(event: ItemChange?)

    fun setTitle(title: String?)

    /**
     * Every promotion source arrives in this one call and each argument is nullable on its own, so
     * the view must render with any subset of installments, deductions, coupons and descriptors
     * present.
     */
    fun showPromotions(
        appParticular: BigDecimal?,
        providerBeans: List<InstallmentProviderBean>?,
        fullDeductions: List<FullDeductionDescription>?,
        preferentialList: List<DetailPreferential>?,
        buyMoreList: List<DetailSkuBO>?,
        coupons: List<CouponInfo>?,
        redEnvelopes: ActivityDescriptor?,
        pointDeduction: ActivityDescriptor?,
        pointGift: ActivityDescriptor?,
        productPresent: ProductPresentBean?,
        stateSubsidies: ActivityDescriptor?,
    )

    fun showAddCartButton(flag: Boolean)

    fun showInstallmentPreferential(
        show: Boolean,
        installments: List<InstallmentProviderBean>?,
        preferentialList: List<DetailPreferential>?,
    )

    fun showPhoneDialog()

    fun showServices(services: List<ServiceInfo>?)

    fun showProductType(type: Int, hasBackgroundColor: Boolean)

    /**
     * from is the ProductDetailPopup.ButtonMode the panel is opened with; isOnlyAddToCart and
     * isSupportAddToCart are passed as two separate flags.
     */
    fun showSkuPanel(from: ProductDetailPopup.ButtonMode, isOnlyAddToCart: Boolean, isSupportAddToCart: Boolean)

    /**
     * video_url, images, mainImages and backgroundColor are all nullable, so the media area can be
     * asked to render with no video or no image lists.
     */
    fun showVideo(video_url: String?, images: List<String>?, mainImages: List<String>?, backgroundColor: String?)

    /**
     * updateTravel carries a success flag, while showTravel carries enable; both take the same
     * nullable ProductTravelBean.
     */
    fun updateTravel(travelBean: ProductTravelBean?, success: Boolean)

    fun showTravel(travelBean: ProductTravelBean?, enable: Boolean)

    fun showToast(@StringRes resId: Int)

    fun setSelectInfo(selectInfo: String?, buyCount: Int)

    /**
     * productItemId is the only non-null argument; productParamMap groups ProductDetailParams
     * lists under String keys, alongside the flat paramList.
     */
    fun showProductDetail(
        productItemId: Int,
        picList: List<ProductTemplateData.ProductDetailImage>?,
        paramList: List<ProductDetailParams>?,
        qaList: List<ProductDetailQA>?,
        evaluateDetail: ProductEvaluateDetail?,
        liveAd: ProductLiveAd?,
        productParamMap: Map<String, List<ProductDetailParams>>?,
    )

    fun showFastArrival(fastArrivalStatus: Int, isAddressShown: Boolean, show: Boolean, info: String?)

    fun hideTipPopup()

    /**
     * refreshCrowdFundingState takes no arguments, while this call supplies the time and the
     * nullable CrowdFunding data together.
     */
    fun showCrowdFunding(serve_time: Long, data: CrowdFunding?)

    fun showTip(show: Boolean, string: String?)

    /**
     * The same reserveBean and delivery pair that showReserveInfo takes is passed here too, so the
     * price block and the reserve block receive identical reservation data.
     */
    fun showPrice(
        showDiscountPrice: Boolean,
        showFlashSale: Boolean,
        origPrice: String?,
        discountPrice: String?,
        totalPrice: String?,
        showAppParticular: Boolean,
        isPreSale: Boolean,
        reserveBean: ProductReserveBean?,
        delivery: ProductReserveDelivery?,
        isPanicBuy: Boolean,
        isEduBuy: Boolean,
        isGroupBuy: Boolean,
        miniInstallmentPrice: String?,
        discountName: String?,
        hasActivityDesc: Boolean,
    )
}
