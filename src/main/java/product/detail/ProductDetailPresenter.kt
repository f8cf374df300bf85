/*
 * Drives the product detail screen. It fetches the detail, the evaluation summary and the
 * recommendations in one coroutine, and passes each result to the page view on the main thread.
 * One ProductSelection is the shared state behind price, buy count, spec choice, promotions and
 * sharing. Most view callbacks change that selection and then call refreshSelection to redraw the
 * price and buy button. Buying goes through createBuyAction, which opens the SKU panel, shows a
 * toast, asks to confirm a notice, starts the order screen or posts to the cart. destroy releases
 * everything; once the scope is cancelled, later loads never run.
 */
package product.detail

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import network.ApiError
import app.cache.Logger
import com.meizu.store.R
import com.meizu.store.bean.address.UserAddressBean
import com.meizu.store.bean.detail.DetailRecommend
import com.meizu.store.bean.detail.DetailSkuBO
import com.meizu.store.bean.detail.InstallmentProviderBean
import com.meizu.store.bean.detail.InstallmentTypeBean
import com.meizu.store.bean.evaluate.ProductEvaluateContent
import com.meizu.store.bean.evaluate.ProductEvaluateDetail
import com.meizu.store.bean.product.AttrId
import com.meizu.store.bean.product.ProductDetailBean
import com.meizu.store.bean.product.ProductTravelBean
import com.meizu.store.net.response.cart.AddToCartResponse
import com.meizu.store.net.response.product.ProductTemplateData
import com.meizu.store.networkhelper.AddToCartRequest
import com.meizu.store.networkhelper.ResultCallback
import com.meizu.store.qiyu.QiyuOrderInfo
import com.meizu.store.screen.detail.DetailRequest
import com.meizu.store.screen.detail.DetailRepository
import com.meizu.store.screen.evaluate.ProductEvaluateActivity
import com.meizu.store.screen.order.ProductOrderActivity
import com.meizu.store.widget.ToastHelper
import com.meizu.store.widget.view.ProductDetailPopup
import flyme.support.v7.app.AlertDialog
import jump.ItemJumper
import operate.OperateTypeMapper
import app.cache.PrefKey
import com.meizu.store.login.LoginHelper
import json.JsonConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import app.cache.PriceFormatter
import app.store.ApiUrl
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import share.ShareUtils
import task.Cancellable
import textshare.ShareHelper

/**
 * 详情页 Presenter。
 */
class ProductDetailPresenter(
    private val view: ProductDetailPageView,
    internal val detailRepository: DetailRepository,
    private val url: String?,
    private var params: HashMap<String, String>?,
    private var type: Int,
    private val fromPage: String?,
    private val pageKey: String?,
) : ProductDetailView {

    /**
     * Loads are launched on IO inside this scope, and destroy cancels it; coroutines launched on a
     * cancelled scope do not run.
     */
    private val scope = MainScope()
    /**
     * Holds the running load so that a new loadProductDetail cancels it first; without this, two
     * overlapping loads could render their results in either order.
     */
    private var detailJob: Job? = null
    /**
     * Built on first use, which is the first addToCart.
     */
    private val jsonConverter by lazy { JsonConverter() }

    /** The SKU selection of the loaded product; null until the detail has arrived. */
    internal var repository: ProductSelection? = null
    /**
     * Filled once the evaluation request completes; showContent hands it to the view.
     */
    private var evaluateDetail: ProductEvaluateDetail? = null
    /**
     * Stored by setUserAddress; otherwise only its address text reaches the view.
     */
    private var userAddress: UserAddressBean? = null
    /**
     * Kept as one instance so that destroy can cancel cart posts still in flight.
     */
    private val cartRequest = AddToCartRequest()

    init {
        // Registering here means view callbacks reach this presenter from construction on.
        view.setPresenter(this)
    }

    /**
     * 详情页首屏加载入口：详情、评价、推荐并行拉取。
     */
    fun loadProductDetail(productId: Int, retryEnabled: Boolean, travelLoaded: Boolean) {
        detailJob?.cancel()
        detailJob = scope.launch(Dispatchers.IO) {
            val itemId = productId
            // The evaluation fetch runs concurrently in this async while the detail fetch below
            // runs on the launching coroutine.
            val deferredEvaluate = async {
                detailRepository.fetchEvaluateDetail(itemId)
            }
            // Uses the current url, params and type; selectSku replaces params and type before
            // reloading, so a reload asks for the new SKU.
            val detailResult = detailRepository.fetchDetail(DetailRequest(url, params, type))

            // 详情接口失败时展示错误；否则在出行信息未加载时先以不可用状态展示。
            val showDetailResult: suspend () -> Unit = {
                if (!detailResult.isSuccess) {
                    runOnMain {
                        // A failed result with no error of its own falls back to a generic
                        // ApiError.
                        view.showError(detailResult.error ?: ApiError("未知错误"))
                    }
                } else if (!travelLoaded) {
                    runOnMain {
                        // The first travel entry, or null when the list is empty or missing.
                        view.showTravel(detailResult.resultBean?.productTravelBeanList?.firstOrNull(), false)
                    }
                }
            }
            // On success with travel not yet loaded, the travel entry is shown twice: first as
            // disabled by showDetailResult, then with the detail's enable flag. The final state
            // therefore follows enable, and a missing flag counts as false.
            val showTravel: suspend () -> Unit = {
                if (detailResult.isSuccess && !travelLoaded) {
                    runOnMain {
                        view.showTravel(detailResult.resultBean?.productTravelBeanList?.firstOrNull(), detailResult.resultBean?.enable ?: false)
                    }
                }
            }
            // Order matters: the disabled state must come before the enabled one, or the later
            // call would overwrite it.
            showDetailResult()
            showTravel()

            val detail = detailResult.resultBean
            // A null bean stops the load here. The evaluation async is still a child of this job,
            // so it runs to completion, but its result is not used.
            if (detail == null) {
                if (detailResult.isSuccess) {
                    // Success without a bean gets its own error, because showDetailResult only
                    // reported failures.
                    runOnMain {
                        view.hideLoading()
                        view.showError(ApiError("未知错误"))
                    }
                } else {
                    runOnMain {
                        // A failure already showed its error above, so only the loading indicator
                        // is hidden.
                        view.hideLoading()
                    }
                }
                return@launch
            }

            // Recommendations start only now because they need the itemId and the frontJson flag;
            // when the flag is off the deferred yields null and nothing is fetched.
            val recommendBlock = async {
                if (!detail.frontJson.isShowItemRecommend) {
                    return@async null
                }
                detailRepository.fetchRecommendations(detail.itemId)
            }
            runOnMain {
                // The selection and the page skeleton are built before the evaluation result is
                // awaited.
                showProductDetail(detail)
            }

            // 评价数据就绪后再展示页面。
            evaluateDetail = deferredEvaluate.await().resultBean
            runOnMain {
                view.hideLoading()
                showContent(detail)
            }

            // A null deferred value or a null resultBean both skip this block.
            val recommends = recommendBlock.await()?.resultBean
            if (recommends != null) {
                runOnMain {
                    view.showRecommend(recommends)
                }
                runOnMain {
                    // showContent runs a second time once recommendations arrive, so the view's
                    // showProductDetail and the service popup are invoked twice in that case.
                    showContent(detail)
                }
            }
        }
    }

    /**
     * 购买按钮的处理：未选全规格时弹出规格弹窗，无货时提示，否则进入购买或加购。
     */
    private fun createBuyAction(selection: ProductSelection, isBuyNow: Boolean): () -> Unit = {
        if (selection.isSkuListed()) {
            // Stock is only checked once every spec has been chosen (isSkuListed); an incomplete
            // choice falls through to the panel branches below.
            if (selection.hasStock()) {
                if (isBuyNow) {
                    if (view.isSkuPanelShowing()) {
                        // The panel is closed before the confirmation dialog or the order screen
                        // appears.
                        view.hideSkuPanel()
                    }
                    // A non-empty notice (the good's important-sale text) needs confirmation before buying.
                    val notice = selection.getImportantSaleContent()
                    val activity = view.getActivity()
                    if (!notice.isNullOrEmpty() && activity != null) {
                        // buyNow runs only from the positive button's listener; cancelling leaves
                        // the page as it was.
                        AlertDialog.Builder(activity).o(notice).q("取消", null).u("确定") { _, _ -> buyNow(selection) }.y()
                    } else {
                        buyNow(selection)
                    }
                } else {
                    addToCart(selection)
                }
            } else {
                // All specs are chosen but there is no stock, so a toast is shown and nothing is
                // bought.
                view.showToast(2131886886)
            }
        } else if (view.isSkuPanelShowing()) {
            // isSkuPanelShowing answers whether the SKU panel is showing.
            view.showToast(2131886887)
        } else {
            // With an incomplete spec and the panel hidden, the panel opens in buy-button mode.
            // The second argument is true for add-to-cart and false for buy-now, and the third
            // tells the panel whether cart is allowed.
            view.showSkuPanel(ProductDetailPopup.ButtonMode.BUY_BUTTON, !isBuyNow, selection.isSupportCart())
        }
    }

    /** First render of a loaded product: builds its SKU selection and the page around it. */
    private fun showProductDetail(detail: ProductDetailBean) {
        // The old selection is released before the new one replaces it, so a reload or selectSku
        // does not keep the previous one alive alongside it.
        repository?.release()
        // The view's server time is passed in, so the selection's time checks use the server
        // clock.
        val selection = ProductSelection(detail, evaluateDetail, view.getServeTime())
        repository = selection
        // Enables the config values the SKU tree allows and builds the chosen-spec text.
        selection.restoreSpecSelection()
        // initContentView builds the product block and showProductType lays it out for the sale type.
        view.initContentView(selection.getSaleType(), false, selection.getSecondaryConfig())
        view.showProductType(selection.getSaleType(), false)
        view.setTitle(detail.mTitle)
        view.showVideo(selection.getVideoUrl(), selection.getImages(), selection.getMainImages(), selection.getBackgroundColor())
        view.setSubTitle(detail.mInfoStr, selection.isPreSale())
        view.setSupplierInfo(detail.supplier)
        view.setPurchaseLimit(selection.getBuyLimit())
        // The sale price counts while the discount's countdown runs; its text shows in the countdown view.
        selection.startCountdown(object : ReservationCountdown.CountdownListener {
            // Countdown steps are ignored; only the text and the end matter here.
            override fun onStep(steps: Int) {}
            override fun onTextChanged(text: String?) = view.showTip(true, text)
            // When the countdown ends the price is recomputed, so the discounted price stops
            // showing.
            override fun onFinish() = refreshSelection()
        })
        // The first price and button state, drawn before any countdown tick.
        refreshSelection()
        view.showTravelers(selection.getTravelers(), selection.getConfigList())
    }

    private fun showContent(detail: ProductDetailBean) {
        // The null slots are view arguments this page does not fill.
        view.showProductDetail(detail.itemId, null, null, null, evaluateDetail, detail.frontJson.liveAd, null)
        view.showServicePopup()
    }

    /** Price, chosen SKU text and buy button of the current selection. */
    private fun refreshSelection() {
        // A no-op until a detail has loaded, so early callbacks from the view are harmless.
        val selection = repository ?: return
        val price = selection.buildPriceBreakdown()
        // The first flag is true when the unit price differs from the base. For example, base
        // 19900 and unit 17900 cents give a discounted display, and each amount is turned into
        // text by formatCents.
        view.showPrice(
            price.unitPriceCent != price.basePriceCent, selection.hasLimitTimeDiscount(),
            PriceFormatter.formatCents(price.basePriceCent), PriceFormatter.formatCents(price.unitPriceCent),
            PriceFormatter.formatCents(price.totalPriceCent), price.isAppPriceApplied, selection.isPreSale(),
            selection.getProductDetail().frontJson.reservation, selection.getReserveDelivery(), selection.isPanicBuy(),
            false, false, null, selection.getDiscountName(), !selection.getActivityDescList2().isNullOrEmpty(),
        )
        view.setSelectInfo(selection.getSelectedSpecDesc(), selection.getBuyCount())
        view.updateSkuSelector(null, selection.getSelectedSpecDesc(), selection.getBuyCount() > 1, selection.getBuyCount(), selection.canIncreaseBuyCount())
        // Without stock the buy button is replaced by the no-stock state instead of being updated.
        if (selection.hasStock()) {
            view.showBuyBtnInfo(selection.getBuyButtonText(), true, selection.isSupportCart())
        } else {
            view.showNoStock()
        }
    }

    /** The chosen SKU and number go to the order page, in the query the buy-more page gives it. */
    private fun buyNow(selection: ProductSelection) {
        // Without an attached activity nothing is started.
        val activity = view.getActivity() ?: return
        val query = Uri.Builder()
        // Each tracking entry becomes one query parameter; the encoded query string travels as the
        // "params" extra.
        selection.buildTrackParams(true).forEach { (key, value) -> query.appendQueryParameter(key, value) }
        activity.startActivity(Intent(activity, ProductOrderActivity::class.java).putExtra("params", query.build().encodedQuery))
    }

    /** Sends the selected SKU to the cart; 6000 is success. */
    private fun addToCart(selection: ProductSelection) {
        val map = HashMap<String, String>()
        // The session id and user id go with the cart items, which are serialized as JSON under
        // "cartItems".
        map[PrefKey.SID] = LoginHelper.getSid()
        map[PrefKey.UID] = LoginHelper.getUidString()
        map["cartItems"] = jsonConverter.toJson(selection.buildCartItem())
        cartRequest.postWithParams(ApiUrl.ADD_TO_CART.url, map, object : ResultCallback<AddToCartResponse> {
            override fun onSuccess(result: AddToCartResponse) {
                if (result.code == 6000) {
                    ToastHelper.showToastById(R.string.add_to_cart_success)
                    // The panel closes only on success; on any other code it stays open with a
                    // toast.
                    view.hideSkuPanel()
                } else {
                    view.showToast(R.string.mz_msg_operation_failed)
                }
            }

            // A transport failure shows the same toast as a non-success code.
            override fun onFailure(error: ApiError) {
                view.showToast(R.string.mz_msg_operation_failed)
            }
        })
    }

    /** Share text from the product's description: its first line, trimmed. */
    internal fun formatShareDescription(info: String?): String? = info?.lineSequence()?.firstOrNull()?.trim()

    override fun start() {
        view.showLoading()
        // A missing or non-numeric id becomes 0. That id only keys the evaluation fetch; the
        // detail request reads params itself.
        loadProductDetail(params?.get("id")?.toIntOrNull() ?: 0, true, false)
    }

    override fun onActivityCallback(force: Boolean) {
        // Redraws only when forced; otherwise the callback does nothing.
        if (force) refreshSelection()
    }

    override fun onDecrementCount() {
        // Any lower bound is left to adjustBuyCount, whereas increments are checked against
        // canIncreaseBuyCount first.
        repository?.adjustBuyCount(-1)
        refreshSelection()
    }

    override fun onEvaluateClick(position: Int, content: ProductEvaluateContent?) {
        val activity = view.getActivity() ?: return
        val intent = Intent(activity, ProductEvaluateActivity::class.java)
        // The extra is null when no selection exists yet; tag_id is always -1.
        intent.putExtra("item_id", repository?.getItemId()?.toString())
        intent.putExtra("tag_id", -1)
        activity.startActivity(intent)
    }

    override fun onRecommendClick(detailRecommend: DetailRecommend?, position: Int) {
        // The click is only logged; nothing is opened.
        Logger.log("DetailRecommend", "$position ${detailRecommend?.name}")
    }

    /**
     * Going through start shows the loading indicator again before the new load.
     */
    override fun reload() = start()

    override fun refreshPrice() = refreshSelection()

    override fun onIncrementCount() {
        // A null selection compares unequal to true, so it returns early like a refused increase.
        if (repository?.canIncreaseBuyCount() != true) return
        repository?.adjustBuyCount(1)
        refreshSelection()
    }

    override fun onInstallmentTypeSelected(typeBean: InstallmentTypeBean?) = refreshSelection()

    /**
     * The second argument is true exactly when a travel entry was chosen.
     */
    override fun onTravelSelected(travelBean: ProductTravelBean?) = view.updateTravel(travelBean, travelBean != null)

    override fun resetStatus() {
        // Reapplies the default spec selection and then redraws.
        repository?.restoreSpecSelection()
        refreshSelection()
    }

    override fun onCheckChanged(isSelected: Boolean) {
        repository?.setEngravingSelected(isSelected)
        refreshSelection()
    }

    override fun selectSku(itemNumber: String?, skuId: Int?) {
        // A null itemNumber becomes an empty id, which start turns into 0; a null skuId becomes
        // the text "null".
        params = hashMapOf("id" to (itemNumber ?: ""), "skuid" to skuId.toString())
        // Switches the request type so that fetchDetail resolves by SKU.
        type = ItemType.SKU.value
        reload()
    }

    override fun onProviderSelected(providerBean: InstallmentProviderBean?) = refreshSelection()

    /** Nothing on this page counts the cart. */
    override fun refreshCart() {}

    /** The add-to-cart buttons: the page's bottom bar and the SKU panel. */
    override fun onAddToCart(source: ReportTarget?) {
        trackSource(source)
        // The built action is invoked at once; with no selection nothing happens.
        repository?.let { createBuyAction(it, false)() }
    }

    override fun onCartClicked() {
        // By name, as ItemJumper opens screens, so the cart screen need not be built with this one.
        view.getActivity()?.let { it.startActivity(Intent().setClassName(it, "com.meizu.store.screen.shoppingcart.ShoppingCartActivity")) }
    }

    override fun showSkuPanel() {
        // Opens the panel in select-bar mode, unlike the buy-button mode used by createBuyAction.
        repository?.let { view.showSkuPanel(ProductDetailPopup.ButtonMode.SELECT_BAR, false, it.isSupportCart()) }
    }

    override fun hideSkuPanel() = view.hideSkuPanel()

    override fun showMenu() = view.showSharePopup()

    override fun closeSkuPanel(position: Int) = view.hideSkuPanel()

    /**
     * A null image or URL is dropped by openLink.
     */
    override fun onImageClick(image: ProductTemplateData.ProductDetailImage?) = openLink(view.getActivity(), image?.imgUrl)

    override fun onPositionChanged(position: String?) = refreshSelection()

    override fun getQiyuOrderInfo(): QiyuOrderInfo? = null

    override fun selectAttr(configId: AttrId, configValueId: Int) {
        // The selection updates the chosen value, and then price and text are redrawn.
        repository?.selectAttr(configId, configValueId)
        refreshSelection()
    }

    override fun onShareClicked() = view.showSharePopup()

    override fun onCouponClicked() = showCouponDialog()

    override fun showServicePopup() = view.showServicePopup()

    override fun hideTipPopup() = view.hideTipPopup()

    override fun startPkPage(activity: Activity?, pkParam: String) = openLink(activity, pkParam)

    override fun destroy() {
        // Release comes first, then the repository and cart requests are cancelled, and the scope
        // goes last, so no pending result reaches the view.
        repository?.release()
        detailRepository.cancelAll()
        cartRequest.cancelRequests()
        scope.cancel()
    }

    override fun onRetryClicked() = reload()

    override fun showSharePanel() = view.showSharePopup()

    override fun onBuyMoreClick(item: DetailSkuBO) = refreshSelection()

    override fun showCouponDialog() {
        val selection = repository ?: return
        // The null slots are promotion sections this page does not supply.
        view.showPromotions(
            selection.getAppPrice(), null, selection.getFullDeductionDescriptions(), selection.getItemActivities(),
            selection.getAddPriceSkus(), selection.getCoupons(), null, null, null, selection.getPresentForSku(), null,
        )
    }

    /** The share sheet's 复制链接: the good's share link goes to the clipboard. */
    override fun copyShareLink() {
        val selection = repository ?: return
        // The success toast appears only when shareText reports true.
        if (ShareHelper.shareText(view.getContext(), selection.getProductDetail().mTitle, selection.getShareUrl())) {
            ToastHelper.showCompactToastById(R.string.cut_price_copy_share_success)
        }
    }

    /**
     * The number is not used; only the input is cleared.
     */
    override fun onPhoneConfirmed(phoneNum: String?) = view.clearPhoneInput()

    /** The buy-now buttons: the page's bottom bar and the SKU panel. */
    override fun onBuyNow(source: ReportTarget?) {
        trackSource(source)
        // Same path as add-to-cart, but with buy-now set, so a notice confirmation or the order
        // screen can follow.
        repository?.let { createBuyAction(it, true)() }
    }

    override fun showAddressPopup() = view.showAddressPicker()

    override fun setUserAddress(userAddress: UserAddressBean?) {
        this.userAddress = userAddress
        // A null bean sends a null address text to the view.
        view.setAddress(userAddress?.address)
    }

    override fun trackSource(source: ReportTarget?) {
        // Logs only; the source is not forwarded anywhere else.
        Logger.log("ProductDetail", "$fromPage $pageKey $source")
    }

    override fun dismissSkuPanel() = view.hideSkuPanel()

    override fun dismissTipPopup() = view.hideTipPopup()

    override fun onItemClick(position: Int) = showCouponDialog()

    override fun openLink(activity: Activity?, link: String?) {
        // A null activity or an empty link is ignored.
        if (activity == null || link.isNullOrEmpty()) return
        // Every link opens through ItemJumper as the WEB type, with the link passed under "url".
        ItemJumper.jump(activity, OperateTypeMapper.WEB.value, Intent(), hashMapOf("url" to link))
    }

    override fun hideLoading() = view.hideLoading()

    /** The share sheet's 微信好友. */
    override fun shareToFriend() = sharePoster(ShareUtils.SharePlatform.Friend)

    /** The share sheet's 朋友圈. */
    override fun shareToFriends() = sharePoster(ShareUtils.SharePlatform.Friends)

    private fun sharePoster(platform: ShareUtils.SharePlatform) {
        // When isWeixinInstalled returns false, a toast is shown and nothing is shared.
        if (!ShareUtils.isWeixinInstalled()) {
            ToastHelper.showToastByText("\u5fae\u4fe1\u5ba2\u6237\u7aef\u6ca1\u6709\u5b89\u88c5")
            return
        }
        val context = view.getContext() ?: return
        // The poster image is the launcher icon decoded from resources.
        val poster = BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher)
        // The action is invoked with a Cancellable whose cancel does nothing.
        SharePosterAction(platform, this, poster)(object : Cancellable {
            override fun cancel() {}
        })
    }

    override fun openLinkInApp(activity: Activity?, link: String?) = openLink(activity, link)

    override fun notifyDataChanged() = refreshSelection()

    /**
     * The bottom bar is shown with fixed flags, whatever the state of the selection.
     */
    override fun showBottomBar() = view.showBuyBar(true, false, false)

    /** Pull-to-refresh and leaving the installment tab land here: the page loads again. */
    override fun onRefresh() = reload()

    /**
     * A generic error with no cause from any request.
     */
    override fun showError() = view.showError(ApiError("未知错误"))

    private suspend fun runOnMain(block: () -> Unit) {
        // The IO coroutine suspends until the block finishes on the main thread, so view calls
        // stay on the main thread and run in the order they are written.
        withContext(Dispatchers.Main) {
            block()
        }
    }
}
