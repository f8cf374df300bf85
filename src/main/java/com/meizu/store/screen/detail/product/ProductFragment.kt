/*
 * Shows a product detail page as the passive view of a presenter (ProductDetailView). The
 * presenter pushes data in through the ProductDetailPageView overrides, and user actions from
 * widgets and popups are sent back to it. Several popups are kept in fields and shared: the SKU
 * panel (productWindow), promotions, service, share, tip and parameter popups. Each popup turns
 * the status bar on before it shows and off again through dismissCallback or its own listener.
 * Crowd-funding state (crowdStatus, crowdFunding and two CountDownHelper timers) decides the buy
 * buttons and progress texts. The video player is built lazily, paused in onStop and released in
 * onDestroyView.
 */
package com.meizu.store.screen.detail.product

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.store.FontScale
import com.meizu.store.ui.widget.BasePopupWindow
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.meizu.ptrpullrefreshlayout.PtrPullRefreshLayout
import com.meizu.store.R
import com.meizu.store.activity.BaseActivity
import com.meizu.store.bean.address.UserAddressBean
import com.meizu.store.bean.detail.DetailPreferential
import com.meizu.store.bean.detail.DetailRecommend
import com.meizu.store.bean.detail.DetailSkuBO
import com.meizu.store.bean.detail.FullDeductionDescription
import com.meizu.store.bean.detail.ImageItem
import com.meizu.store.bean.detail.InstallmentProviderBean
import com.meizu.store.bean.detail.InstallmentTypeBean
import com.meizu.store.bean.detail.VideoItem
import com.meizu.store.bean.evaluate.ProductEvaluateContent
import com.meizu.store.bean.evaluate.ProductEvaluateDetail
import com.meizu.store.bean.present.ProductPresentBean
import com.meizu.store.bean.product.AttrId
import com.meizu.store.bean.product.PackageItemBean
import com.meizu.store.bean.product.ProductConfigBean
import com.meizu.store.bean.product.ProductPostBean
import com.meizu.store.bean.product.ProductReserveBean
import com.meizu.store.bean.product.ProductReserveDelivery
import com.meizu.store.bean.product.ProductTravelBean
import com.meizu.store.bean.product.ProductTravelers
import com.meizu.store.fragment.BaseFragment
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
import com.meizu.store.net.response.redenvelope.RedEnvelopeInfo
import com.meizu.store.qiyu.QiyuCSUtils
import com.meizu.store.screen.detail.DetailActivity
import com.meizu.store.screen.detail.group.VerifyLauncher
import com.meizu.store.screen.detail.preferential.MessagePopup
import com.meizu.store.screen.detail.preferential.PreferentialPopupWindow
import com.meizu.store.screen.detail.preferential.RedEnvelopePopup
import com.meizu.store.screen.detail.product.view.DetailView
import com.meizu.store.screen.detail.product.view.HorizontalEvaluateCard
import com.meizu.store.screen.detail.product.view.MakeUpPurchasePageAdapter
import com.meizu.store.screen.detail.product.widget.button.ProductDetailButton
import com.meizu.store.screen.detail.product.widget.button.ProductPropertyButton
import com.meizu.store.widget.LiveAdFloatView
import com.meizu.store.widget.LoadingView
import com.meizu.store.widget.SharePopupWindow
import com.meizu.store.widget.ToastHelper
import com.meizu.store.widget.view.LoadingPopupWindow
import com.meizu.store.widget.view.ProductConfigLayout
import com.meizu.store.widget.view.ProductDetailPopup
import com.meizu.store.widget.view.ProductParamPopupWindow
import com.meizu.store.widget.view.ServiceInfoPopupWindow
import com.meizu.store.widget.view.TitleLinkMovementMethod
import app.cache.ClickGuard
import commonutils.CountDownHelper
import app.cache.FloatViewManager
import app.cache.ItemChange
import app.cache.RuntimeInitializer
import app.cache.StatusBarUtil
import app.cache.StringUtils
import network.ApiError
import network.NetworkException
import dateformat.DateFormats
import datetime.DateValue
import app.cache.DensityUtil
import product.detail.view.ProductDetailLayout
import app.product.image.ProductImageListener
import app.product.detail.DetailTab2
import app.product.detail.DetailTabData
import flyme.support.v7.app.ActionBar
import operate.OperateTypeMapper
import gallery.GalleryItem
import jump.ItemJumper
import post.PolicyStore
import product.detail.DeliveryCompany
import product.detail.ProductDetailPageView
import product.detail.ProductDetailView
import product.detail.ProductTabListener
import product.detail.ReportTarget
import product.detail.ReserveHelper
import promotion.ActivityDescriptor
import videoplayer.PlayerConfig
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.math.max

/**
 * The presenter is never created here. It must be set through setPresenter before onCreateView,
 * which calls presenter!!.start() and so dereferences it.
 */
class ProductFragment : BaseFragment(), ProductDetailPageView {
    private var contentView: ProductDetailLayout? = null
    /**
     * The player and playerSource are created together in initPlayer and cleared together in
     * releasePlayer. Each place that pauses playback also marks playerSource as paused, so the two
     * stay in step.
     */
    private var player: SimpleExoPlayer? = null
    private var playerSource: PlayerConfig? = null
    private var actionBar: ActionBar? = null
    private var footerView: View? = null
    private var presenter: ProductDetailView? = null
    /**
     * Set when the view is created. getServeTime returns the milliseconds that have passed since
     * then; for example, created at 1,000,000 and asked at 1,003,500 gives 3500.
     */
    private var startMillis = 0L
    private var propertyButton: ProductPropertyButton? = null
    private var detailButton: ProductDetailButton? = null
    private var phoneDialog: PhoneInputDialog? = null
    private var bottomView: View? = null
    private var refreshLayout: PtrPullRefreshLayout? = null
    private var preferentialWindow: PreferentialPopupWindow? = null
    private var productWindow: ProductDetailPopup? = null
    private var servicePopup: ServiceInfoPopupWindow? = null
    private var sharePopup: SharePopupWindow? = null
    private var tipPopup: LoadingPopupWindow? = null
    /**
     * Set by showReserve. While true, showAddressBar keeps the delivery row hidden whatever it is
     * asked.
     */
    private var configOpen = false
    private var particularView: TextView? = null
    /**
     * Holds the last non-null HTML subtitle, so that showPreSale can apply it again.
     */
    private var subTitle: String? = null
    /**
     * Read by setSupplierInfo to choose where the supplier tag is inserted. When it is null, the
     * tag is just appended.
     */
    private var purchaseTypes: ArrayList<DeliveryCompany>? = null
    private var reserveTimeView: TextView? = null
    private var paramPopup: ProductParamPopupWindow? = null
    private var evaluateCard: HorizontalEvaluateCard? = null
    private var customView: PolicyStore? = null
    private var tipView: View? = null
    /**
     * timeText and timeUnitText are the last values written to the crowd-funding time views.
     * updateTimeCount skips redrawing while both still match. refreshData clears them so that the
     * first tick after a reload always writes.
     */
    private var timeText: String? = null
    private var timeUnitText: String? = null
    /**
     * The unit strings below are resolved once in onCreateView. formatAmount, formatCount and
     * their unit helpers pick among them around a threshold of 10000.
     */
    private var wanUnit: String? = null
    private var peopleUnit: String? = null
    private var wanPeopleUnit: String? = null
    private var peopleUnitSmall: String? = null
    private var secondUnit: String? = null
    private var minuteUnit: String? = null
    private var hourUnit: String? = null
    private var dayUnit: String? = null
    /**
     * Campaign data from showCrowdFunding. A null value means no campaign, and crowdStatus is then
     * forced to 4.
     */
    private var crowdFunding: CrowdFunding? = null
    private var startCountDown: CountDownHelper? = null
    private var endCountDown: CountDownHelper? = null
    /**
     * Offset returned by CountDownHelper.calcServerOffset. The start timer uses it as its base,
     * and an end timer resumed mid-campaign subtracts it from the end time.
     */
    private var serveTimeOffset = 0L
    /**
     * Codes as this class uses them: 0 not started, 1 ongoing, 2 ended, 3 succeeded, 4 failed. The
     * countdown finish handlers move 0 to 1 and 1 to 2.
     */
    private var crowdStatus = 0
    private var failDesc: String? = null
    private var successDesc: String? = null
    private var ongoingDesc: String? = null
    private var endDesc: String? = null
    private var startDesc: String? = null
    private var startTimeText: String? = null
    /**
     * True only while showCrowdFunding last received non-null data. Several button methods return
     * early or hide cart buttons while it is set.
     */
    private var crowdFundingActive = false
    private var rootView: View? = null
    /**
     * The only use shown is removing it from rootView in onDestroyView.
     */
    private var pendingTask: Runnable? = null
    private var loadingView: LoadingView? = null
    private var detailView: DetailView? = null
    /**
     * Shared by the SKU, parameter, service and promotions popups. It hides the status bar again
     * after each of them closes.
     */
    private val dismissCallback: BasePopupWindow.DismissCallback =
        BasePopupWindow.DismissCallback { setStatusBarVisible(false) }

    /**
     * Used by the engraving info button. After the click guard, it asks the presenter to refresh
     * the price, but only while the fragment is attached to an activity.
     */
    private fun showMessageAndHide(v: View) {
        if (!ClickGuard.canClick()) return
        if (getActivity() != null) {
            presenter?.refreshPrice()
        }
    }

    /**
     * Called from showProductType, after initContentView has built contentView. Before that, each
     * contentView?. chain does nothing. A second call replaces the listeners instead of adding
     * more.
     */
    private fun bindListeners() {
        // The discount button and the discount flow area both open the same coupon dialog through
        // the presenter.
        contentView?.discountView
            ?.discountButton
            ?.setOnClickListener { v: View? ->
                if (!ClickGuard.canClick()) {
                    return@setOnClickListener
                }

                presenter?.showCouponDialog()
            }
        contentView?.discountView
            ?.discountFlow
            ?.setOnClickListener { v: View? ->
                if (!ClickGuard.canClick()) {
                    return@setOnClickListener
                }

                presenter?.showCouponDialog()
            }
        // The click guard drops fast repeated taps before the evaluation item is passed on with
        // its position.
        evaluateCard?.setCallback(object : HorizontalEvaluateCard.EvaluateCallback {
            override fun onContentClick(position: Int, data: ProductEvaluateContent) {
                if (!ClickGuard.canClick()) {
                    return
                }
                presenter!!.onEvaluateClick(position, data)
            }
        })
        // Passes the attribute id and the chosen value index to the presenter unchanged.
        propertyButton?.setListener { configId: AttrId, i: Int ->
            presenter?.selectAttr(configId, i)
        }
        customView?.setListener { url: String -> this.openUrl(url) }
        // The parameter popup exists only after showProductDetail received a parameter map. Until
        // then, while it is already showing, or once the fragment view is gone, the tap does
        // nothing.
        contentView?.paramView?.setParamClick({
            if (paramPopup != null) {
                val popup = paramPopup
                if (popup != null && !popup.isShowing() && getView() != null) {
                    setStatusBarVisible(true)
                    paramPopup?.showAtBottom(requireView(), requireActivity().window)
                }
            }
        })
        // The delivery row asks the presenter for the address popup, and the choose row asks it to
        // refresh the price.
        contentView?.purchaseView?.deliveryView?.setOnClickListener { v: View? ->
            if (!ClickGuard.canClick()) {
                return@setOnClickListener
            }
            presenter!!.showAddressPopup()
        }
        contentView?.purchaseView?.chooseView?.setOnClickListener { v: View? ->
            if (!ClickGuard.canClick()) {
                return@setOnClickListener
            }
            presenter!!.refreshPrice()
        }
    }

    /**
     * Must run after initConfigPopup, because initConfigListeners at its end dereferences
     * productWindow with !!. The loading view is shown at once and stays until the presenter calls
     * hideLoading or showError.
     */
    private fun initViews(v: View) {
        reserveTimeView = v.findViewById(R.id.product_bar_reserve_time_txt)
        loadingView = v.findViewById(R.id.loadingView)
        loadingView?.showLoading()
        detailView = v.findViewById(R.id.detailView)
        // Tab selection goes to ProductTabListener. When a tab switch finishes, the header alpha
        // is computed again for the new scroll position.
        detailView?.setTabCallback(ProductTabListener(this))
        detailView?.setTabFinishListener(object : DetailView.TabFinishListener {
            override fun onFinish() {
                this@ProductFragment.updateTitleAlpha()
            }
        })
        footerView = v.findViewById(R.id.product_price_layout)
        bottomView = v.findViewById(R.id.product_bottom_bar_customer_service)
        // Opens the customer-service chat with order info from the presenter. The tap is ignored
        // if the view's context is not an Activity or there is no presenter yet.
        bottomView?.setOnClickListener { view: View ->
            if (!ClickGuard.canClick()) return@setOnClickListener
            val activity = view.context as? Activity ?: return@setOnClickListener
            val currentPresenter = presenter ?: return@setOnClickListener
            val info = currentPresenter.getQiyuOrderInfo()
            QiyuCSUtils.openServiceChat(activity, info, null)
        }
        detailButton = v.findViewById(R.id.product_detail_bottom_buttons)
        detailButton?.setClickListener(object : ProductDetailButton.OnClickListener {
            // In crowd-funding mode the presenter's status is reset first. The buy is then
            // reported with the PAGE target; the SKU popup reports SKU instead.
            override fun onBuyNow() {
                if (!ClickGuard.canClick()) {
                    return
                }
                if (crowdFundingActive) {
                    presenter?.resetStatus()
                }
                presenter!!.onBuyNow(ReportTarget.PAGE)
            }

            override fun onAddCart() {
                if (!ClickGuard.canClick()) {
                    return
                }
                presenter?.onAddToCart(ReportTarget.PAGE)
            }

            override fun onOneYuan() {
                if (!ClickGuard.canClick()) {
                    return
                }
                presenter?.showServicePopup()
            }

            override fun onSaleReminder() {
                if (!ClickGuard.canClick()) {
                    return
                }
                presenter?.trackSource(ReportTarget.PAGE)
            }
        })
        // One-shot layout listener: on the first global layout it removes itself and sets the
        // header alpha once the views have real positions. It fetches the observer again because a
        // ViewTreeObserver held from earlier can stop being alive.
        val vto = getViewTreeObserver(getActivity())
        vto?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val vto: ViewTreeObserver? = getViewTreeObserver(this@ProductFragment.getActivity())
                vto?.removeOnGlobalLayoutListener(this)
                this@ProductFragment.updateTitleAlpha()
            }
        })
        refreshLayout = v.findViewById(R.id.refreshLayout)
        // A pull-to-refresh reloads the data, and showProductDetail later ends the refresh
        // animation.
        refreshLayout?.setOnPullRefreshListener { this.refreshData() }
        tipView = v.findViewById(R.id.presale_layout)
        initConfigListeners()
    }

    /**
     * Pauses the video before reloading and clears the cached time texts, so the reloaded
     * countdown is drawn afresh.
     */
    private fun refreshData() {
        val currentPlayer = player
        if (currentPlayer != null && currentPlayer.playWhenReady) {
            playerSource?.setPaused(true)
            player!!.playWhenReady = false
        }

        timeText = null
        timeUnitText = null
        presenter!!.reload()
    }

    /**
     * Runs the crowd-funding state machine. Both timers are cancelled first, so at most one runs.
     * Without a campaign, the countdown UI is cleared and hidden. With status 0, a timer counts to
     * the start time. Status 1 repaints the progress and counts to the end time. Any other status
     * only repaints.
     */
    private fun refreshCountDown(fromBegin: Boolean) {
        CountDownHelper.cancel(startCountDown)
        CountDownHelper.cancel(endCountDown)
        startCountDown = null
        endCountDown = null
        this.hideCountDown()
        if (!crowdFundingActive) {
            this.clearCountDownView()
            hideTimeCount()
            return
        }
        if (crowdStatus == 0) {
            resetCountDown(FontScale.isLargeFont())
            setCountDownText(0, 0, 0, 0)
            // The start timer is based on serveTimeOffset. When it finishes, it moves the status
            // to 1, writes that back into crowdFunding, and calls this method again with fromBegin
            // true so the end timer begins.
            startCountDown = CountDownHelper.create(
                serveTimeOffset,
                if (crowdFunding == null) 0 else crowdFunding!!.startTime,
                object : CountDownHelper.Listener {
                    override fun onTick(day: Int, hour: Int, min: Int, sec: Int) {
                        this@ProductFragment.setCountDownText(day, hour, min, sec)
                    }

                    override fun onFinish() {
                        crowdStatus = 1
                        if (crowdFunding != null) crowdFunding!!.status = crowdStatus
                        this@ProductFragment.refreshCountDown(true)
                        this@ProductFragment.refreshBuyPopup()
                    }
                })
            startCountDown!!.start()
            return
        }
        refreshCrowdFunding()
        if (1 != crowdStatus) {
            return
        }
        // fromBegin means the start has just been reached, so the timer runs for the whole
        // campaign: start 1000 and end 61000 give 60000. Otherwise the remaining time is endTime
        // minus serveTimeOffset.
        var deltaTime: Long = 0
        if (fromBegin) {
            if (crowdFunding != null) {
                deltaTime = crowdFunding!!.endTime - crowdFunding!!.startTime
            }
        } else {
            deltaTime =
                (if (crowdFunding != null) crowdFunding!!.endTime else 0) - serveTimeOffset
        }

        // The end timer has base 0. When it finishes, it sets status 2 and calls this method again
        // with fromBegin false. That call repaints through refreshCrowdFunding and stops, because
        // the status is no longer 1.
        endCountDown = CountDownHelper.create(0, deltaTime, object : CountDownHelper.Listener {
            override fun onTick(day: Int, hour: Int, min: Int, sec: Int) {
                this@ProductFragment.updateTimeCount(day, hour, min, sec)
            }

            override fun onFinish() {
                crowdStatus = 2
                if (crowdFunding != null) crowdFunding!!.status = crowdStatus
                this@ProductFragment.refreshCountDown(false)
                this@ProductFragment.refreshBuyPopup()
            }
        })
        endCountDown!!.start()
    }

    private fun hideCountDown() {
    }

    /**
     * Negative parts are clamped to zero before formatting. The day part is added only when it is
     * positive, and " : " follows the hour and minute parts.
     */
    private fun setCountDownText(day: Int, hour: Int, min: Int, sec: Int) {
        val sb = StringBuilder()
        if (day > 0) sb.append(
            String.format(
                Locale.ENGLISH,
                "",
                max(0, day)
            ) + ""
        )
        sb.append(
            String.format(
                Locale.ENGLISH,
                "",
                max(0, hour)
            ) + " : "
        )
        sb.append(
            String.format(
                Locale.ENGLISH,
                "",
                max(0, min)
            ) + " : "
        )
        sb.append(String.format(Locale.ENGLISH, "", max(0, sec)))
        if (sb.isEmpty()) return

        contentView?.timeCountView?.setCountDownStr("" + sb)
    }

    private fun resetCountDown(old: Boolean) {
        clearCountDownView()
    }

    private fun clearCountDownView() {
    }

    /**
     * Repaints every crowd-funding figure, with the time reset to zero, then hides the time-count
     * row.
     */
    private fun refreshCrowdFunding() {
        updateTotalCount()
        updateJoinedCount()
        updateSupportAllCount()
        updateTimeCount(0, 0, 0, 0)
        updateProgress()
        updateCrowdFundingResult()
        hideTimeCount()
    }

    /**
     * Hides the row only when a campaign is active; otherwise its visibility is left alone.
     */
    private fun hideTimeCount() {
        if (crowdFundingActive) contentView?.timeCountView?.setVisibility(View.GONE)
    }

    /**
     * Amounts above 10000 are divided by 10000 and paired with wanUnit by getAmountUnit; for
     * example, 25000 becomes 2.5. Exactly 10000 is not scaled, because the comparison is strict.
     * Only the unscaled branch clamps negatives to zero.
     */
    private fun formatAmount(num: Float): String {
        return if (10000.0f < num) String.format(
            Locale.ENGLISH,
            "",
            num / 10000
        ) else String.format(Locale.ENGLISH, "", max(0.0f, num))
    }

    private fun getAmountUnit(num: Float): String? {
        return if (10000.0f < num) wanUnit else ""
    }

    /**
     * Counts above 10000 are scaled the same way and paired with wanPeopleUnit; for example, 12000
     * becomes 1.2. Smaller counts are printed whole, negatives clamped to 0, with peopleUnitSmall.
     */
    private fun formatCount(num: Int): String {
        return if (10000 < num) String.format(
            Locale.ENGLISH,
            "",
            num * 1.0f / 10000
        ) else "" + max(0, num)
    }

    private fun getCountUnit(num: Int): String? {
        return if (10000 < num) wanPeopleUnit else peopleUnitSmall
    }

    /**
     * isPersonData picks the count path, which truncates num to Int (12.9 gives 12), or the amount
     * path. A null text view is skipped.
     */
    private fun setAmountViews(
        numText: TextView?,
        unitText: TextView?,
        num: Float,
        isPersonData: Boolean
    ) {
        val numStr = if (isPersonData) formatCount(num.toInt()) else formatAmount(num)
        val unitStr = if (isPersonData) getCountUnit(num.toInt()) else getAmountUnit(num)
        if (numText != null) numText.text = numStr
        if (unitText != null) unitText.text = unitStr
    }

    /**
     * Returns null when the activity, its window or its decor view is missing, so callers skip the
     * listener.
     */
    private fun getViewTreeObserver(activity: Activity?): ViewTreeObserver? {
        return if (activity == null || activity.window == null || activity.window.decorView == null) null else activity.window.decorView.viewTreeObserver
    }

    /**
     * A new SKU popup is built on each onCreateView. Resize mode lets the soft keyboard shrink its
     * content instead of covering it.
     */
    private fun initConfigPopup() {
        productWindow = ProductDetailPopup(getContext())
        productWindow!!.setDismissListener(this.dismissCallback)
        productWindow!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * Builds the player only once per view lifecycle, on the application context instead of the
     * activity, with adaptive track selection. Later calls do nothing while a player exists.
     */
    private fun initPlayer() {
        val activity: FragmentActivity? = getActivity()
        if (activity == null) return
        val context: Context? = activity.getApplicationContext()
        if (context != null && player == null) {
            playerSource = PlayerConfig.Builder().build()
            player = SimpleExoPlayer.Builder(context, DefaultRenderersFactory(context))
                .setTrackSelector(DefaultTrackSelector(context, AdaptiveTrackSelection.Factory()))
                .build()
        }
    }

    /**
     * Called when a countdown moves the status. If the SKU popup has an installment selected, only
     * the presenter's status is reset. Otherwise the crowd-funding buttons are repainted and the
     * presenter refreshes.
     */
    private fun refreshBuyPopup() {
        if (productWindow == null) return
        if (productWindow!!.isInstallmentSelected()) {
            presenter?.resetStatus()
            return
        }
        updateButtonState()
        presenter?.onRefresh()
    }

    /**
     * Pauses first so playerSource records the pause, then stops and releases. Errors during
     * release are ignored. Clearing both fields lets the next showVideo build a fresh player.
     */
    private fun releasePlayer() {
        if (player != null && player!!.playWhenReady) {
            playerSource?.setPaused(true)
            player!!.playWhenReady = false
        }
        try {
            if (player != null) {
                player!!.stop(true)
                player!!.release()
            }
        } catch (ignored: Exception) {
        }
        player = null
        playerSource = null
    }

    /**
     * Makes the header fully transparent, but only while the host activity is neither finishing
     * nor destroyed. The cast expects a DetailActivity host.
     */
    private fun resetTitleAlpha() {
        val activity = getActivity()
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) (activity as DetailActivity).setHeaderAlpha(
            0
        )
    }

    /**
     * Maps crowdStatus to a button title: 1 ongoing, 3 success, 2 ended, 4 failed, anything else
     * the start time. Cart and reminder buttons are hidden, and the buttons are enabled only while
     * ongoing. The same title and state go to the SKU popup.
     */
    private fun updateButtonState() {
        val isOn = 1 == crowdStatus
        val isSuccess = 3 == crowdStatus
        val isEnd = 2 == crowdStatus
        val isFail = 4 == crowdStatus
        val buttonText = if (isOn) (ongoingDesc) else (if (isSuccess) (successDesc) else (if (isEnd) (endDesc) else (if (isFail) (failDesc) else (startTimeText))))
        detailButton?.setAddCartVisible(false)
        detailButton?.setSaleReminderVisible(false)
        detailButton?.setOneYuanVisible(true)
        detailButton?.setBuyNowVisible(true)
        detailButton?.setTitle(buttonText)
        detailButton?.setButtonsEnabled(isOn, isSuccess)
        productWindow?.setBuyButtonData(buttonText, isOn, false)
    }

    /**
     * The result row is shown for statuses 2, 3 and 4. Its text is the success text for 3, the
     * fail text for 4 and the end text otherwise. Only status 3 gets the success color.
     */
    private fun updateCrowdFundingResult() {
        val showFailResult = 3 == crowdStatus || 4 == crowdStatus || 2 == crowdStatus
        contentView?.crowFundingView?.setCrowdFundingResult(
            if (3 == crowdStatus) successDesc else (if (4 == crowdStatus) failDesc else endDesc)
        )
        contentView?.crowFundingView?.setCrowFundingResultColor(
            if ((3 == crowdStatus)) getResources().getColor(R.color.color_crowd_funding_success_color) else getResources().getColor(
                R.color.color_crowd_funding_time_color
            )
        )
        contentView?.crowFundingView?.setCrowdFundingResultVisiable(if (showFailResult) View.VISIBLE else View.GONE)
    }

    /**
     * Joined and full-payment counts go through the person-count path, with 0 when there is no
     * campaign.
     */
    private fun updateJoinedCount() {
        setAmountViews(
            contentView?.crowFundingView?.crowFundingJoinView,
            contentView?.crowFundingView?.crowFundingJoinUnitView,
            if (crowdFunding == null) 0f else crowdFunding!!.getTotalSaled().toFloat(),
            true
        )
    }

    private fun updateProgress() {
        contentView?.crowFundingView?.setCrowdFundingProgress(if (crowdFunding == null) 0 else crowdFunding!!.getProgress())
    }

    private fun updateSupportAllCount() {
        setAmountViews(
            contentView?.crowFundingView?.crowFundingSupportAllView,
            contentView?.crowFundingView?.crowFUndingSupportAllUnitView,
            if (crowdFunding == null) 0f else crowdFunding!!.getFullPaymentSaled().toFloat(),
            true
        )
    }

    /**
     * For ended, successful or failed campaigns, only the result row is shown. Otherwise the
     * largest non-zero unit wins: (0,5,30,12) shows "5" with hourUnit, and (0,0,0,40) shows "40"
     * with secondUnit.
     */
    private fun updateTimeCount(day: Int, hour: Int, min: Int, sec: Int) {
        if (3 == crowdStatus || 4 == crowdStatus || 2 == crowdStatus) {
            contentView?.crowFundingView?.setCrowdFundingResultVisiable(View.VISIBLE)
        } else {
            var time = "" + max(0, sec)
            var unit = secondUnit
            if (min != 0) {
                time = "" + max(0, min)
                unit = minuteUnit
            }
            if (hour != 0) {
                time = "" + max(0, hour)
                unit = hourUnit
            }
            if (day != 0) {
                time = "" + max(0, day)
                unit = dayUnit
            }
            // Ticks from 5h30m12s to 5h30m11s still give "5" hours, so the views are not touched.
            // The cache is updated only when the matching view exists.
            if (timeText != null && timeText == time && timeUnitText != null && timeUnitText == unit) return

            val timeView = contentView?.crowFundingView?.crowFundingTimeView
            if (timeView != null) {
                timeText = time
                timeView.setText(time)
            }

            val timeUnitView = contentView?.crowFundingView?.crowFundingTimeUnitView
            if (timeUnitView != null) {
                timeUnitText = unit
                timeUnitView.setText(unit)
            }
        }
    }

    /**
     * The total price arrives as a string. A value that does not parse counts as 0 and goes
     * through the amount path.
     */
    private fun updateTotalCount() {
        setAmountViews(
            contentView?.crowFundingView?.crowFundingTotalView,
            contentView?.crowFundingView?.crowFundingTotalUnitView,
            if (crowdFunding == null) 0f else crowdFunding!!.getTotalPrice()?.toFloatOrNull() ?: 0f,
            false
        )
    }

    /**
     * PRODUCT is always first. EVALUATION is added only when there is evaluation content, and
     * DETAIL only when there are pictures. Each index is the list size at insertion, so with
     * pictures and no evaluations, DETAIL gets index 1.
     */
    private fun buildTabs(
        picList: List<ProductTemplateData.ProductDetailImage>?,
        evaluateDetail: ProductEvaluateDetail?
    ): List<DetailTabData> {
        val list = ArrayList<DetailTabData>()
        var index = list.size
        list.add(DetailTabData(index, DetailTab2.PRODUCT))
        if (evaluateDetail != null && evaluateDetail.content != null && !evaluateDetail.content!!.isEmpty()) {
            index = list.size
            list.add(DetailTabData(index, DetailTab2.EVALUATION))
        }

        if (!picList.isNullOrEmpty()) {
            index = list.size
            list.add(DetailTabData(index, DetailTab2.DETAIL))
        }

        // The activity's tab layout is cleared and rebuilt from the same list, labelled with each
        // type's string resource, so the tabs line up with the indices above.
        val activity = getActivity() as? DetailActivity
        val tabLayout = if (activity == null) null else activity.tabLayout
        if (tabLayout != null) {
            tabLayout.removeAllTabs()
            list.forEach { data ->
                val tab = tabLayout.newTab()
                tab.setText(data.type!!.stringResId)
                tabLayout.addTab(tab)
            }
        }
        return list
    }

    /**
     * The popup is built from the first map only. Later maps are ignored while the popup exists.
     */
    private fun showParamPopup(data: Map<String, List<ProductDetailParams>>) {
        if (paramPopup == null) {
            paramPopup = ProductParamPopupWindow(requireContext(), data)
            paramPopup!!.setDismissListener(this.dismissCallback)
        }
    }

    /**
     * Routes SKU popup events to the presenter. It needs productWindow to exist, as initViews
     * ensures.
     */
    private fun initConfigListeners() {
        productWindow!!.setConfigItemClickListener(object : ProductConfigLayout.ConfigItemClickListener {
            override fun onTravelerClick(
                productTravelers: ProductTravelers,
                productTraveler: ProductTravelers.ProductTraveler
            ) {
                // The traveller is marked selected on the local ProductTravelers before the
                // presenter is told, so the popup's list shows the choice at once.
                productTravelers.setSelect(productTraveler)
                presenter!!.onTravelSelected(productTraveler.travelBean)
            }

            override fun onPackageSetClick(position: String) {
                presenter!!.onPositionChanged(position)
            }

            override fun onPackageClick(configId: AttrId, configValueId: Int) {
                presenter!!.selectAttr(configId, configValueId)
            }
        })
        productWindow!!.setListener(object : ProductDetailPopup.PopupListener {
            override fun onInstallmentTypeSelected(typeBean: InstallmentTypeBean?) {
                if (presenter != null) presenter!!.onInstallmentTypeSelected(typeBean)
            }

            override fun onCouponChecked(isSelected: Boolean) {
                if (presenter != null) presenter?.onCheckChanged(isSelected)
            }

            override fun onProviderChanged(providerBean: InstallmentProviderBean?) {
                if (presenter != null) presenter!!.onProviderSelected(providerBean)
            }

            override fun onInstallmentOpened() {
                if (presenter != null) presenter!!.resetStatus()
            }

            override fun onPresentSelected(itemNumber: String?, skuId: Int) {
                presenter?.selectSku(itemNumber, skuId)
            }

            override fun onDecrement() {
                if (presenter != null) presenter!!.onDecrementCount()
            }

            override fun onClose() {
                if (presenter != null) presenter!!.closeSkuPanel(0)
            }

            override fun onBuyNow() {
                if (presenter != null) presenter!!.onBuyNow(ReportTarget.SKU)
            }

            override fun onIncrement() {
                if (presenter != null) presenter!!.onIncrementCount()
            }

            // Cancelling installments repaints the crowd-funding button state before the presenter
            // refreshes.
            override fun onInstallmentCancel() {
                this@ProductFragment.updateButtonState()
                if (presenter != null) presenter!!.onRefresh()
            }

            override fun onAddToCart() {
                if (presenter != null) presenter!!.onAddToCart(ReportTarget.SKU)
            }

            override fun onSaleReminder() {
                if (presenter != null) presenter!!.hideTipPopup()
            }
        })
    }

    /**
     * Passes the connection flag to the presenter's activity callback.
     */
    fun setUserVisibleHint2(connected: Boolean) {
        presenter?.onActivityCallback(connected)
    }

    override fun updateSkuSelector(
        imageUrl: String?,
        selectInfo: String?,
        cutAble: Boolean,
        curCount: Int,
        addAble: Boolean
    ) {
        productWindow?.setProductInfo(imageUrl, selectInfo, cutAble, curCount, addAble)
    }

    /**
     * The deposit text goes to the SKU popup only when there is a reserve. The final-payment
     * window is formatted from its start and end times. If parsing throws, reserveTimeView keeps
     * whatever text and visibility it had.
     */
    override fun showReserveInfo(reserveBean: ProductReserveBean?, delivery: ProductReserveDelivery?) {
        if (productWindow != null && reserveBean != null) productWindow!!.setDepositText(
            ReserveHelper.formatDeposit(reserveBean), ReserveHelper.formatDepositSwell(delivery)
        )
        if (reserveBean?.finalPaymentTime != null) {
            try {
                val startReservePickTime = DateValue(reserveBean.finalPaymentTime?.startTime)
                val endReserveTime = DateValue(reserveBean.finalPaymentTime?.endTime)
                val startText = startReservePickTime.toString()
                println(startText)
                val pickTime = startReservePickTime.format(DateFormats.ofPattern("")) + "" + endReserveTime.format(
                    DateFormats.ofPattern("")
                ) + ""
                reserveTimeView?.setText(pickTime)
                reserveTimeView?.setVisibility(View.VISIBLE)
            } catch (e: Exception) {
            }
        } else {
            reserveTimeView?.setVisibility(View.GONE)
        }
    }

    /**
     * The tap listener is replaced on each call, so it uses the latest URL. A non-empty
     * important-sale URL is opened; otherwise the coupon dialog is shown.
     */
    override fun showActivityDesc(
        activityDescList: List<String>?,
        importantSaleContent: String?,
        importantSaleUrl: String?,
        productPresent: ProductPresentBean?
    ) {
        contentView?.discountView?.updateDiscount(activityDescList, importantSaleContent)
        contentView?.discountView?.discountContent?.setOnClickListener { v: View? ->
            if (!ClickGuard.canClick()) return@setOnClickListener
            if (importantSaleUrl == null || importantSaleUrl.isEmpty()) {
                presenter?.showCouponDialog()
            } else {
                openUrl(importantSaleUrl)
            }
        }
        productWindow?.showPresents(productPresent)
    }

    override fun showTravelers(
        productTravelers: ProductTravelers?,
        list: List<ProductConfigBean>?
    ) {
        if (productTravelers != null) productWindow?.bindTravelers(productTravelers, list)
    }

    /**
     * When shown, the bar's arrow opens the URL only if it is non-empty, and a null percent is
     * formatted as an empty string. When hidden, the bar is just gone.
     */
    override fun showStateSubsidiesBottomBar(show: Boolean, url: String?, percent: String?) {
        if (show) {
            if (tipView != null) tipView!!.visibility = View.VISIBLE
            if (tipView != null) {
                val imgView = tipView!!.findViewById<View>(R.id.preSale_arrow)
                imgView?.setOnClickListener { v: View? ->
                    if (url != null && url.isNotEmpty()) {
                        openUrl(url)
                    }
                }
            }
            if (tipView != null) {
                val preSaleText = tipView!!.findViewById<TextView>(R.id.preSale_text)
                preSaleText?.text = getString(R.string.groupBuy_progress, percent ?: "")
            }
        } else {
            if (tipView != null) tipView!!.visibility = View.GONE
        }
    }

    override fun setGroupBuyMask(isGroupBuyProduct: Boolean, enableMask: Boolean) {
        // The mask is the full-page loading view, shown or hidden by enableMask.
        if (enableMask) loadingView!!.showLoading()
        else loadingView!!.hideLoading()
    }

    override fun stopVideo() {
        player?.stop(true)
    }

    override fun setSupplierInfo(supplierAndAfterSale: CharSequence?) {
        val types = purchaseTypes
        if (types == null) {
            contentView?.purchaseView?.addServiceTag(supplierAndAfterSale)
            return
        }
        // Index of the first ShunFeng entry; when none is found the last index is used
        var shunFengIndex = 0
        var previousIndex = 0
        val iterator = types.iterator()
        while (true) {
            if (!iterator.hasNext()) {
                shunFengIndex = previousIndex
                break
            }
            val deliveryCompany = iterator.next()
            if (DeliveryCompany.ShunFeng === deliveryCompany) break
            previousIndex = shunFengIndex
            shunFengIndex++
        }

        // Example trace: [A, ShunFeng, C] stops at 1, so the tag is inserted at 1. [A, B, C]
        // without ShunFeng ends at 2 (the last index) and inserts there. ShunFeng first, a single
        // non-ShunFeng entry, or an empty list gives 0, so the tag is appended.
        if (shunFengIndex != 0 && types.size != shunFengIndex) {
            contentView?.purchaseView?.addServiceTag(supplierAndAfterSale, shunFengIndex)
            return
        }
        contentView?.purchaseView?.addServiceTag(supplierAndAfterSale)
    }

    override fun showPackageItems(
        show: Boolean,
        productSpuItem: ProductSpuItem?,
        discountCent: Long,
        title: String?,
        packageItemBeans: List<PackageItemBean>?,
    ) {
        productWindow!!.showPackages(show, productSpuItem, discountCent, title, packageItemBeans)
    }

    /**
     * Builds the scrolling page's views and gives them to detailView's adapter. Click listeners on
     * contentView's children are attached later, by bindListeners through showProductType. The
     * property button receives the color attributes, and contentView embeds that same button.
     */
    override fun initContentView(
        type: Int,
        hasBackgroundColor: Boolean,
        skuColorAttrs: ProductConfigBean?
    ) {
        presenter?.refreshCart()

        evaluateCard = HorizontalEvaluateCard(requireContext())
        evaluateCard!!.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        customView = PolicyStore(requireContext())
        customView!!.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        propertyButton = ProductPropertyButton(
            requireContext(),
            null,
            skuColorAttrs
        )
        contentView = ProductDetailLayout(
            requireContext(),
            null,
            type,
            propertyButton
        )
        contentView!!.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        // Image, recommendation and add-on SKU events go back to the presenter. A tap on an add-on
        // item only makes the presenter notify a data change.
        if (detailView != null) detailView!!.setupAdapter(
            contentView!!,
            propertyButton,
            evaluateCard,
            customView,
            object : ProductImageListener {
                override fun onImageClicked(image: ProductTemplateData.ProductDetailImage) {
                    if (presenter != null) presenter!!.onImageClick(image)
                }
            },
            { recommend, i -> presenter?.onRecommendClick(recommend, i) },
            object : MakeUpPurchasePageAdapter.SkuClickListener {
                override fun onItemClick(item: DetailSkuBO, position: Int) {
                    if (presenter != null) presenter!!.notifyDataChanged()
                }

                override fun onBuyClick(item: DetailSkuBO, position: Int) {
                    if (presenter != null) presenter!!.onBuyMoreClick(item)
                }
            })
    }

    /**
     * The share popup is built once with its routing, then reused. It is shown dimmed, and only
     * when it is not already showing and the fragment still has a view.
     */
    override fun showSharePopup() {
        val activity = getActivity() ?: return
        if (sharePopup == null) {
            sharePopup = SharePopupWindow(activity)
            sharePopup!!.setOnDismissListener { setStatusBarVisible(false) }
            sharePopup!!.setShareActionListener { type ->
                when (type) {
                    SharePopupWindow.ShareTarget.Friend -> if (presenter != null) presenter!!.shareToFriend()
                    SharePopupWindow.ShareTarget.Friends -> if (presenter != null) presenter!!.shareToFriends()
                    SharePopupWindow.ShareTarget.CopyToClipboard -> if (presenter != null) presenter!!.copyShareLink()
                    else -> {}
                }
                false
            }
        }
        val sharePopupWindow = sharePopup!!
        if (sharePopupWindow.isShowing() || getView() == null) return
        setStatusBarVisible(true)
        sharePopupWindow.showDimmed(requireView(), activity.getWindow())
    }

    override fun showAddressPicker() {
        val activity = getActivity() ?: return
        // By name, as ItemJumper opens screens, so the address screens need not be built with this one.
        val intent = Intent().setClassName(activity, "com.meizu.store.address.AddressListActivity")
        intent.putExtra("select_mode", true)
        startActivityForResult(intent, 1000)
    }

    override fun setPriceVisible(show: Boolean) {
        footerView!!.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * In crowd-funding mode, cart and reminder buttons stay hidden everywhere. Otherwise show
     * means reminder mode: add-to-cart is hidden and buy-now appears only when neither flag is
     * set.
     */
    override fun showAddToCartOnly(show: Boolean, showAddToCartOnly: Boolean) {
        if (this.crowdFundingActive) {
            detailButton?.setAddCartVisible(false)
            detailButton?.setSaleReminderVisible(false)
            productWindow!!.updateSaleButtons(false, false)
            return
        }
        if (show) detailButton?.setAddCartVisible(false)
        detailButton?.setBuyNowVisible(!show && !showAddToCartOnly)
        detailButton?.setSaleReminderVisible(show)
        productWindow!!.updateSaleButtons(show, showAddToCartOnly)
    }

    /**
     * The popup is updated only while the fragment is added, because its text comes from
     * getContext.
     */
    override fun showNoStock() {
        detailButton?.setTitleRes(R.string.product_no_stock_txt)
        detailButton?.setButtonsEnabled(true)
        if (this.isAdded()) productWindow!!.setBuyButtonDetails(
            getContext()?.getString(R.string.product_no_stock_txt),
            true,
            true,
            false,
            null
        )
    }

    /**
     * The tip popup is built once, but its dismiss listener is set again on each call. Dismissing
     * it also hides the presenter's loading state.
     */
    override fun showTipPopup() {
        val activity = getActivity()
        if (activity == null) return
        if (tipPopup == null) tipPopup = LoadingPopupWindow(activity)
        tipPopup!!.setDismissListener(BasePopupWindow.DismissCallback {
            setStatusBarVisible(false)
            presenter?.hideLoading()
        })
        if (tipPopup!!.isShowing() || getView() == null) return
        tipPopup!!.showAtGravity(getView(), Gravity.CENTER)
    }

    override fun setTitleRes(resId: Int) {}
    /**
     * The trade-in row is hidden when there is no data or large fonts are on. Its info button
     * opens the target link through the presenter.
     */
    override fun showRecovery(data: RecoveryInfoData?) {
        if (data == null || FontScale.isLargeFont()) {
            contentView?.purchaseView?.setTradeIn(false)
            return
        }
        val targetUrl = data.targetUrl
        contentView?.purchaseView?.setTradeIn(true, data.title, data.desc, data.imgUrl)
        contentView?.purchaseView?.tradeInInfoBtnView?.setOnClickListener { v: View? ->
            if (!ClickGuard.canClick()) return@setOnClickListener
            val activity = getActivity()
            if (activity != null) presenter!!.openLink(activity, targetUrl)
        }
    }

    override fun showPkEntry(pkParam: String, mainFeatures: List<String>?, showPkBtn: Boolean) {
        contentView?.setMainFeatures(mainFeatures, showPkBtn)

        // The PK button passes the saved pkParam and the current activity to the presenter.
        contentView?.paramView?.pkButton?.setOnClickListener { v: View? ->
            presenter?.startPkPage(getActivity(), pkParam)
        }
    }

    override fun setPromoVisible(show: Boolean) {
    }

    override fun showInstallments(
        installments: List<InstallmentProviderBean>?,
        resetView: Boolean,
        hasAnyFullDeduction: Boolean
    ) {
        productWindow!!.showInstallments(installments, resetView, hasAnyFullDeduction)
    }

    override fun setAddress(address: String?) {
        contentView?.purchaseView?.deliveryInfoView?.setText(address)
    }

    /**
     * A NetworkException gives the network-error state, and any other error gives load-failed.
     * Retry shows the loading view again and reloads.
     */
    override fun showError(error: ApiError) {
        loadingView!!.showState(if (error is NetworkException) LoadingView.LoadingState.NETWORK_ERROR else LoadingView.LoadingState.LOADING_FAIL
        ) {
            loadingView!!.showLoading()
            presenter!!.reload()
        }
    }

    override fun showPostArea(postList: List<ProductPostBean>) {
        if (postList.isNotEmpty()){
            detailView?.setPostData(postList.toMutableList())
        }
    }

    /**
     * The HTML subtitle is parsed and its URL spans are swapped for in-app link spans. The title
     * keeps a link movement method, so those spans respond to taps.
     */
    override fun setSubTitle(subTitle: String?, preSale: Boolean) {
        val activity = getActivity()
        if (subTitle != null && activity != null) {
            contentView?.titleView?.setContentMovementMethod(TitleLinkMovementMethod())
            contentView?.titleView?.setContent(convertUrlSpans(Html.fromHtml(subTitle)))
            this.subTitle = subTitle
        }
    }

    override fun showAppParticular(
        name: String?,
        time: String?,
        showAppParticular: Boolean,
        reserveBean: ProductReserveBean?
    ) {
        contentView?.timeCountView?.setCountDownStr(time)
        productWindow!!.setPromoText(time, reserveBean != null)
    }

    /**
     * The popup's coupon row shows only for status 1. The engraving row is hidden only when data
     * is null or the status is 0, so a null status still shows it.
     */
    override fun showEngraving(data: ProductEngravingInfo?) {
        if (productWindow != null) productWindow!!.showCoupon(
            data != null && data.status != null && data.status == 1,
            data?.message,
            data != null && data.isSelected
        )
        if (data == null || data.status == 0) {
            contentView?.purchaseView?.setEngraving(false)
            return
        }
        contentView?.purchaseView?.setEngraving(true, data.remark, data.image)
        contentView?.purchaseView?.engravingInfoBtnView?.setOnClickListener { v: View ->
            showMessageAndHide(
                v
            )
        }
    }

    override fun hidePromo() {
        productWindow!!.setPromoText(null, true)
    }

    override fun hideSkuPanel() {
        productWindow!!.dismissWithCallbacks(false)
    }

    override fun isAddressShown(): Boolean {
        return preferentialWindow != null && preferentialWindow!!.isShowing()
    }

    override fun setPurchaseLimit(limit: Int) {
        productWindow!!.setStock(limit)
    }

    override fun showPreSaleState() {
        contentView?.timeCountView?.setCountDownStr(getString(R.string.product_title_hint))
        detailButton?.setTitleRes(R.string.product_pre_sale_txt)
        detailButton?.setButtonsEnabled(false)
        productWindow!!.setBuyButtonDetails(
            getString(R.string.product_pre_sale_txt),
            false,
            false,
            false,
            null
        )
    }

    /**
     * Fades the header in as the first list item scrolls away. The first item at top -500, with
     * titleBarHeight (the screen width here) 1080 and a status bar of 80, gives 255*500/1000 =
     * 127. Scrolling further, or any first child past position 0, gives 255. An empty list gives
     * 0.
     */
    fun updateTitleAlpha() {
        val ac = requireActivity() as? DetailActivity
        if (ac == null) return

        val statusBarHeight = StatusBarUtil.getStatusBarHeight(ac)
        val titleBarHeight = ac.resources.displayMetrics.widthPixels
        var alpha = 0
        val rv = detailView!!.recyclerView
        if (rv != null && rv.getChildCount() > 0) {
            val v = rv.getChildAt(0)
            val position = rv.getChildAdapterPosition(v)
            val y = v.top
            if (position == 0) {
                if (y < 0) {
                    alpha = if (-v.top < titleBarHeight - statusBarHeight) {
                        (255 * (-v.top * 1f / (titleBarHeight - statusBarHeight))).toInt()
                    } else {
                        255
                    }
                }
            } else {
                alpha = 255
            }
        }
        ac.setHeaderAlpha(alpha)
    }

    /**
     * With show, the no-service text is set; without it, the text is cleared. The buttons and the
     * popup are disabled either way.
     */
    override fun showOffShelf(show: Boolean) {
        if (show) reserveTimeView?.setText(requireContext().resources.getString(R.string.product_no_service_time_txt)) else reserveTimeView?.text =
            ""

        detailButton?.setTitleRes(R.string.product_out_sale_txt)
        detailButton?.setButtonsEnabled(false)
        productWindow!!.setBuyButtonDetails(
            getString(R.string.product_out_sale_txt),
            false,
            false,
            false,
            null
        )
    }

    /**
     * Shows the service popup only if showServices has already built it, it is not showing, and
     * the view exists.
     */
    override fun showServicePopup() {
        val activity = getActivity()
        if (activity == null) return
        val popup = servicePopup
        if (popup == null || popup.isShowing() || getView() == null) return
        setStatusBarVisible(true)
        servicePopup?.showAtBottom(requireView(), activity.getWindow())
    }

    override fun setSelfProduct(selfProduct: Boolean) {}

    override fun showEmptyView() {
        loadingView!!.showState(LoadingView.LoadingState.PAGE_EMPTY, R.string.top_hint_txt) { presenter!!.reload() }
    }

    /**
     * The dialog is built once. Confirm forwards the number and cancel hides the status bar; both
     * return false to the dialog.
     */
    override fun showPhoneDialog() {
        val activity = getActivity()
        if (activity == null) return
        if (phoneDialog == null) {
            phoneDialog = PhoneInputDialog(activity)
            phoneDialog!!.setListener(object : PhoneInputDialog.PhoneInputListener {
                override fun onConfirm(phoneNum: String): Boolean {
                    if (presenter != null) presenter!!.onPhoneConfirmed(phoneNum)
                    return false
                }

                override fun onCancel(): Boolean {
                    setStatusBarVisible(false)
                    return false
                }
            })
        }
        if (!phoneDialog!!.isShowing) {
            setStatusBarVisible(true)
            phoneDialog!!.show()
        }
    }

    override fun isSkuPanelShowing(): Boolean {
        return productWindow!!.isShowing()
    }

    override fun isActive(): Boolean {
        return getActivity() != null && !requireActivity().isFinishing() && !requireActivity().isDestroyed()
    }

    /**
     * Only a DetailActivity host can toggle the status bar; other hosts are ignored.
     */
    fun setStatusBarVisible(display: Boolean) {
        val activity = requireActivity()
        if (activity !is DetailActivity) return

        activity.setStatusBarVisible(display)
    }

    override fun showLoading() {
        loadingView!!.showLoading()
    }

    override fun isServicePopupShowing(): Boolean {
        return servicePopup != null && servicePopup!!.isShowing()
    }

    override fun isTipPopupShowing(): Boolean {
        return tipPopup != null && tipPopup!!.isShowing()
    }

    /**
     * The sale-out text is set only when show is true. The title, disabled state and popup button
     * are set either way.
     */
    override fun showComingSoon(show: Boolean) {
        if (show) reserveTimeView?.setText(requireContext().resources.getString(R.string.product_sale_out_txt))
        detailButton?.setTitleRes(R.string.product_coming_soon_txt)
        detailButton?.setButtonsEnabled(false, true)
        productWindow!!.setBuyButtonDetails(
            getString(R.string.product_coming_soon_txt),
            false,
            true,
            true,
            null
        )
    }

    override fun showNoNetwork() {
        loadingView!!.showState(LoadingView.LoadingState.NO_NETWORK) { presenter!!.onRetryClicked() }
    }

    /**
     * The cached subtitle is applied again in both branches.
     */
    override fun showPreSale(isPreSale: Boolean, preSaleDays: Int) {
        if (isPreSale) {
            reserveTimeView?.visibility = View.VISIBLE
            reserveTimeView?.text = getString(R.string.product_sale_out_tip_txt, preSaleDays)
            this.setSubTitle(subTitle, true)
        } else {
            this.setSubTitle(subTitle, false)
        }
        productWindow!!.showPreSale(isPreSale, preSaleDays)
    }

    override fun setProductId(id: Int?) {
        propertyButton?.selectValue(id)
    }

    override fun showBuyBar(
        show: Boolean,
        showAddSaleReminder: Boolean,
        showAddToCartOnly: Boolean
    ) {
        // Crowd-funding mode owns the cart button, so this call is ignored while a campaign is
        // active.
        if (crowdFundingActive) return

        detailButton?.setAddCartVisible(show)
        productWindow?.updateButtonsForMode(show, showAddSaleReminder, showAddToCartOnly)
    }

    override fun finish() {
        if (getActivity() != null) {
            requireActivity().onBackPressed()
        }
    }

    override fun hideLoading() {
        loadingView!!.hideLoading()
    }

    override fun showRecommend(recommendList: List<DetailRecommend>?) {
        detailView!!.setGoodsRecommend(recommendList)
    }

    override fun showAddressBar(showAddress: Boolean) {
        if (configOpen) contentView?.purchaseView?.deliveryView?.setVisibility(View.GONE)
        else contentView?.purchaseView?.deliveryView?.setVisibility(if (showAddress) View.VISIBLE else View.GONE)
    }

    /**
     * During a campaign, the presenter's button data is overridden by status. 0 shows the start
     * time, disabled and pink. 2 and 4 show the end or fail text, disabled. 3 shows the success
     * text, disabled and pink. While status is 1, a title equal to the resource string read below
     * becomes the ongoing text.
     */
    override fun showBuyBtnInfo(
        str: String,
        enable: Boolean,
        flag: Boolean,
        usePinkStyle: Boolean,
        extStr: String?
    ) {
        var title: String? = str
        var enable = enable
        var flag = flag
        var usePinkStyle = usePinkStyle
        if (crowdFundingActive) {
            val status = crowdStatus
            if (status == 0) {
                title = startTimeText
                enable = false
                flag = false
                usePinkStyle = true
            }
            if (2 == status) {
                title = endDesc
                enable = false
                flag = false
            }
            if (4 == status) {
                title = failDesc
                enable = false
                flag = false
            }
            if (3 == status) {
                title = successDesc
                enable = false
                flag = false
                usePinkStyle = true
            }
            if (getContext()?.getString(2131886197).equals(title) && 1 == crowdStatus) title = ongoingDesc
            // In campaign mode, the one-yuan button is visible only while the buy button stays
            // enabled.
            if (enable) {
                detailButton?.setOneYuanVisible(true)
                detailButton?.setBuyNowVisible(true)
            } else detailButton?.setOneYuanVisible(false)
        }
        val titleStr = title
        if (!getContext()?.getString(2131886841).equals(titleStr)) {
            getContext()?.getString(2131887053).equals(titleStr)
        }
        detailButton?.setTitle(titleStr, extStr)
        detailButton?.setButtonsEnabled(enable, usePinkStyle)
        productWindow!!.setBuyButtonDetails(
            titleStr,
            enable,
            flag,
            usePinkStyle,
            extStr
        )
    }

    override fun clearPhoneInput() {
        if (phoneDialog != null) {
            phoneDialog!!.clearInput()
            setStatusBarVisible(false)
        }
    }

    override fun showBuyMore(more: List<DetailSkuBO>?, desc: String?) {
        detailView!!.setSkuData(more, desc)
    }

    /**
     * Elapsed milliseconds since onCreateView, not a wall-clock time.
     */
    override fun getServeTime(): Long {
        return System.currentTimeMillis() - startMillis
    }

    /**
     * Stores configOpen even when there is no reserve. Only with both set are the buttons switched
     * to buy-now-only and the delivery row hidden.
     */
    override fun showReserve(configOpen: Boolean, reserveBean: ProductReserveBean?) {
        this.configOpen = configOpen
        if (configOpen && reserveBean != null) {
            detailButton?.setAddCartVisible(false)
            detailButton?.setSaleReminderVisible(false)
            detailButton?.setBuyNowVisible(true)
            contentView?.purchaseView?.deliveryView?.setVisibility(View.GONE)
        }
    }

    override fun setColor(color: String?) {
        detailView?.setHeaderBackgroudColor(color)
    }

    override fun shouldRegisterToActivity(): Boolean {
        return true
    }

    /**
     * A non-null item-change event is handed to the evaluation card's adapter.
     */
    override fun handleEvent(event: ItemChange?) {
        if (event != null) evaluateCard?.attachAdapter(event)
    }

    fun showMenu() {
        presenter?.showMenu()
    }

    override fun setTitle(title: String?) {
        contentView?.titleView?.setTitle(title)
    }

    override fun showPromotions(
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
        stateSubsidies: ActivityDescriptor?
    ) {
        val activity = getActivity()
        if (activity == null) return
        // The payment-free flag is set when any installment provider carries a non-empty activity.
        val freePayment: Boolean = providerBeans?.any {
            !it.getActivity().isNullOrEmpty()
        } == true

        // For example, appParticular 0 with no provider activity gives false, while 5 gives true.
        val showCoupon = (appParticular != null && appParticular.compareTo(BigDecimal.ZERO) > 0) || freePayment

        // The popup opens only when at least one promotion source has content. buyMoreList counts
        // toward that check, but setData receives null in its place.
        if (showCoupon
            || !preferentialList.isNullOrEmpty() || !fullDeductions.isNullOrEmpty()
            || !buyMoreList.isNullOrEmpty() || productPresent != null && !productPresent.getPresentActivityList().isEmpty()
            || pointDeduction != null || pointGift != null
            || !coupons.isNullOrEmpty() || redEnvelopes != null
            || stateSubsidies != null
        ) {
            val anchor = getView()
            if (anchor == null) return

            // The promotions popup and its listener are built once and then reused with fresh data
            // on each call.
            if (preferentialWindow == null) {
                preferentialWindow = PreferentialPopupWindow(activity, this.screenWidth)
                preferentialWindow!!.setDismissListener(dismissCallback)
                preferentialWindow!!.setPreferentialListener(object : PreferentialPopupWindow.PreferentialListener {
                    override fun onCouponItemClicked(position: Int) {
                        presenter?.onItemClick(position)
                    }

                    override fun onProductPresentClicked(itemNumber: String?, skuId: Int?) {
                        presenter?.selectSku(itemNumber, skuId)
                    }

                    override fun onDetailsLinkClicked(link: String) {
                        presenter?.openLinkInApp(this@ProductFragment.getActivity(), link)
                    }

                    override fun onStateSubsidyUrlClicked(url: String) {
                        openUrl(url)
                    }

                    override fun onBuyMoreClicked() {
                        if (presenter != null) presenter!!.notifyDataChanged()
                    }

                    override fun onCancelled() {
                        if (presenter != null) presenter!!.showError()
                    }

                    // A success with info shows the red-envelope popup centered on the decor view.
                    // A success without info shows nothing. A failure shows the error message.
                    override fun onRedEnvelopeResult(
                        isSuccess: Boolean,
                        redEnvelopeInfo: RedEnvelopeInfo?,
                        errorMsg: String?
                    ) {
                        if (isSuccess) {
                            if (redEnvelopeInfo == null) return
                            RedEnvelopePopup(requireActivity(), redEnvelopeInfo).showAtLocation(
                                activity.getWindow().decorView,
                                Gravity.CENTER,
                                0,
                                0
                            )
                            return
                        }
                        MessagePopup(requireActivity(), errorMsg).showAtLocation(
                            activity.getWindow().decorView,
                            Gravity.CENTER,
                            0,
                            0
                        )
                    }

                })
            }
            preferentialWindow!!.setData(
                appParticular,
                providerBeans,
                fullDeductions,
                preferentialList,
                null,
                coupons,
                redEnvelopes,
                pointDeduction,
                pointGift,
                productPresent,
                stateSubsidies
            )
            setStatusBarVisible(true)
            preferentialWindow!!.showAtBottom(anchor, activity.getWindow())
        }
    }

    /**
     * Screen width in pixels, used to size the promotions popup.
     */
    private val screenWidth: Int
        get() = resources.displayMetrics.widthPixels

    /**
     * Ignored during a campaign. Otherwise add-to-cart is shown, and buy-now is hidden when flag
     * is set.
     */
    override fun showAddCartButton(flag: Boolean) {
        if (crowdFundingActive) return
        detailButton?.setAddCartVisible(true)
        detailButton?.setBuyNowVisible(!flag)
    }

    override fun showInstallmentPreferential(
        show: Boolean,
        installments: List<InstallmentProviderBean>?,
        preferentialList: List<DetailPreferential>?
    ) {
    }

    override fun hideTipPopup() {
        if (tipPopup != null) tipPopup!!.dismiss()
    }

    /**
     * Handles only a successful result for request 1000, the address picker. A missing intent
     * passes a null address to the presenter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            val bean = if (data == null) null else data.getParcelableExtra<UserAddressBean>("address")
            presenter?.setUserAddress(bean)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * The order of steps matters. Units are resolved, the layout is inflated, and the popup is
     * built before initViews uses it. Listeners are bound, and only then does the presenter start
     * pushing data into these views.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        startMillis = System.currentTimeMillis()
        wanUnit = getString(R.string.word_wan)
        peopleUnit = getString(R.string.word_one_people)
        wanPeopleUnit = getString(R.string.word_bai_wan)
        peopleUnitSmall = getString(R.string.crowd_funding_join_people)
        secondUnit = getString(R.string.word_second)
        minuteUnit = getString(R.string.word_minute)
        hourUnit = getString(R.string.word_hour)
        dayUnit = getString(R.string.word_day)

        val rootView = inflater.inflate(
            R.layout.screen_product_detail, container, false
        )
        if (getActivity() != null) {
            val activity = getActivity() as BaseActivity
            actionBar = activity.getSupportActionBar()
        }
        this.rootView = rootView
        initConfigPopup()
        initViews(rootView)
        bindDetailListeners()
        presenter!!.start()
        return rootView
    }

    /**
     * Each scroll recomputes the header alpha. A tap on the price footer asks the presenter for
     * the SKU panel.
     */
    private fun bindDetailListeners() {
        if (detailView != null) {
            detailView?.addScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    this@ProductFragment.updateTitleAlpha()
                }
            })
        }
        footerView!!.setOnClickListener { v: View? -> presenter!!.showSkuPanel() }
    }

    /**
     * Timers are cancelled and the player released, so no tick or playback outlives the view.
     * Popups are dismissed, and the tip popup is also cleared with its callbacks run. Pending
     * verify launches are cleared too.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        CountDownHelper.cancel(startCountDown)
        CountDownHelper.cancel(endCountDown)
        endCountDown = null
        startCountDown = null
        releasePlayer()
        if (rootView != null) rootView!!.removeCallbacks(pendingTask)
        if (tipPopup != null && tipPopup!!.isShowing()) {
            tipPopup?.dismissWithCallbacks(true)
            tipPopup = null
        }
        rootView = null
        if (preferentialWindow != null) preferentialWindow!!.dismissWithCallbacks(false)
        if (productWindow != null) productWindow!!.dismissWithCallbacks(false)
        if (sharePopup != null) sharePopup!!.dismiss()
        if (paramPopup != null) paramPopup!!.dismissWithCallbacks(false)
        VerifyLauncher.clearPending()
    }

    /**
     * The presenter is destroyed only on detach, so it survives view recreation.
     */
    override fun onDetach() {
        super.onDetach()
        presenter!!.destroy()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Reloads only when the first permission in the result was granted. An empty result is
     * ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (grantResults.size > 0 && PackageManager.PERMISSION_GRANTED == grantResults[0]) {
            presenter!!.reload()
        }
    }

    /**
     * Restarts timers paused in onStop. Timers that were never created or were cancelled stay null
     * and are skipped.
     */
    override fun onResume() {
        super.onResume()
        if (endCountDown != null) endCountDown!!.start()
        if (startCountDown != null) startCountDown!!.start()
    }

    /**
     * Playback and countdowns pause while the screen is not visible and resume in onResume.
     */
    override fun onStop() {
        super.onStop()
        if (player != null && player!!.playWhenReady) {
            playerSource?.setPaused(true)
            player!!.playWhenReady = false
        }
        if (endCountDown != null) endCountDown!!.pause()
        if (startCountDown != null) startCountDown!!.pause()
    }

    /**
     * A null or empty list changes nothing. Otherwise a new service popup replaces any earlier
     * one, and the service region's tap goes through the presenter.
     */
    override fun showServices(services: List<ServiceInfo>?) {
        if (services == null || services.isEmpty()) return

        contentView?.purchaseView?.setServiceInfo(services)
        val serviceView: View? = contentView?.purchaseView?.serviceRegion
        servicePopup = ServiceInfoPopupWindow(requireActivity(), services)
        servicePopup!!.setDismissListener(this.dismissCallback)
        servicePopup?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        serviceView?.setOnClickListener { v: View? ->
            if (!ClickGuard.canClick()) return@setOnClickListener
            presenter?.showServicePopup()
        }
    }

    /**
     * Listeners are bound here because contentView exists only after initContentView.
     */
    override fun showProductType(type: Int, hasBackgroundColor: Boolean) {
        contentView?.showProductType(type, !hasBackgroundColor)
        bindListeners()
    }

    /**
     * setButtonMode gets the caller's cart-only flag, masked during a campaign. An ADD_TO_CART
     * entry then forces cart-only for updateCartButtons. The price is refreshed even when the
     * panel could not be shown.
     */
    override fun showSkuPanel(
        from: ProductDetailPopup.ButtonMode,
        isOnlyAddToCart: Boolean,
        isSupportAddToCart: Boolean
    ) {
        val activity = getActivity() ?: return
        var isOnlyAddToCart = isOnlyAddToCart
        productWindow!!.setButtonMode(from, !crowdFundingActive && isOnlyAddToCart)
        if (from === ProductDetailPopup.ButtonMode.ADD_TO_CART) isOnlyAddToCart = true
        if (this.isAdded() && getView() != null) {
            setStatusBarVisible(true)
            productWindow!!.showAtBottom(requireView(), activity.getWindow())
            if (!crowdFundingActive) productWindow!!.updateCartButtons(isOnlyAddToCart, isSupportAddToCart)
        }
        presenter?.refreshPrice()
    }

    /**
     * Main images come before other images. With a video, the first image becomes the video's
     * cover and leaves the image list: main [m1] plus images [i1, i2] give video(m1), i1, i2. Null
     * URLs and items that ImageItem.create rejects are skipped.
     */
    override fun showVideo(
        videoUrl: String?,
        imageList: List<String>?,
        mainImageList: List<String>?,
        backgroundColor: String?
    ) {
        if (detailView == null) return
        var color = backgroundColor
        if (color == null || color.isEmpty()) color = ""
        val imgs = ArrayList<String?>()
        if (mainImageList != null && mainImageList.size > 0) imgs.addAll(mainImageList)
        if (imageList != null && imageList.size > 0) imgs.addAll(imageList)
        val panels = ArrayList<GalleryItem>()
        // The player is built only when a video URL exists. Without one, setGallery may receive a
        // null player.
        if (videoUrl != null && videoUrl.length > 0) {
            initPlayer()
            val coverUrl: String? = if (imgs.size > 0) imgs.removeAt(0) else null
            val panel = VideoItem.create(coverUrl, videoUrl, color)
            panels.add(panel)
        }
        for (i in imgs.indices) {
            val url = imgs[i]
            if (url != null) {
                val panel: ImageItem? = ImageItem.create(url, color)
                if (panel != null) panels.add(panel)
            }
        }
        if (detailView != null) {
            detailView?.setGallery(
                player, playerSource, panels
            ) { position -> presenter?.closeSkuPanel(position) }
        }
    }

    override fun updateTravel(travelBean: ProductTravelBean?, success: Boolean) {
        productWindow!!.onTravelResult(travelBean, success)
    }

    /** The travel state while loading: no traveller check ran, so no tip shows. */
    override fun showTravel(travelBean: ProductTravelBean?, enable: Boolean) {
        productWindow?.onTravelResult(travelBean, true)
    }

    override fun showToast(@StringRes resId: Int) {
        ToastHelper.showCompactToastById(resId)
    }

    override fun setSelectInfo(selectInfo: String?, buyCount: Int) {
        contentView?.purchaseView?.setChooseSummary(selectInfo, buyCount)
    }

    /**
     * Ends any pull refresh, shows the live ad and rebuilds the tabs before the detail list gets
     * the new data. The evaluation card is bound under the same content check that adds the
     * evaluation tab. The header alpha is then reset to 0.
     */
    override fun showProductDetail(
        productItemId: Int,
        picList: List<ProductTemplateData.ProductDetailImage>?,
        paramList: List<ProductDetailParams>?,
        qaList: List<ProductDetailQA>?,
        evaluateDetail: ProductEvaluateDetail?,
        liveAd: ProductLiveAd?,
        productParamMap: Map<String, List<ProductDetailParams>>?
    ) {
        if (refreshLayout != null && refreshLayout!!.isRefreshing()) refreshLayout!!.refreshComplete()
        showLiveAd(liveAd)
        val tabs = this.buildTabs(picList, evaluateDetail)
        if (detailView != null) {
            val activity = getActivity() as? DetailActivity
            detailView!!.updateData(
                picList, paramList, qaList, tabs.toMutableList(), evaluateDetail,
                if (activity == null) null else activity.tabLayout
            )
        }
        if (evaluateDetail != null && evaluateDetail.content != null && !evaluateDetail.content!!.isEmpty()) {
            evaluateCard?.bind(productItemId.toString(), evaluateDetail)
        }
        resetTitleAlpha()
        if (productParamMap != null) this.showParamPopup(productParamMap)
    }

    override fun showFastArrival(
        fastArrivalStatus: Int,
        isAddressShown: Boolean,
        showDeliveryRow: Boolean,
        info: String?
    ) {
        // Without the delivery row, the status is set with null info.
        if (showDeliveryRow) contentView?.purchaseView?.setArrivedStatus(fastArrivalStatus, info) else contentView?.purchaseView?.setArrivedStatus(
            fastArrivalStatus,
            null
        )
        productWindow!!.setDeliveryInfo(showDeliveryRow, info)
    }

    /**
     * refreshCountDown(false) makes an ongoing campaign's end timer count from serveTimeOffset.
     * During a campaign, the popup's mode buttons are hidden, and the one-yuan texts are sent as
     * single-item arrays (null when missing).
     */
    override fun refreshCrowdFundingState() {
        refreshCountDown(false)
        if (productWindow != null) productWindow!!.resetState()
        if (productWindow != null && crowdFundingActive) {
            productWindow!!.updateButtonsForMode(false, false, false)
            productWindow!!.setInstallmentData(
                crowdFundingActive,
                if (crowdFunding == null) null else crowdFunding!!.getOneYuanSupportSkuDesc(),
                crowdFunding?.getOneYuanSupportDesc()?.let { arrayOf(it) },
                crowdFunding?.getFullPaymentSupportDesc()?.let { arrayOf(it) }
            )
        }
        if (crowdFundingActive) detailButton?.setAddCartVisible(false)
        if (crowdFundingActive) detailButton?.setSaleReminderVisible(false)
    }

    /**
     * Sets the fields that refreshCountDown, updateButtonState and showBuyBtnInfo read. The
     * descriptions fall back to string resources when the campaign leaves them null.
     */
    override fun showCrowdFunding(serveTime: Long, data: CrowdFunding?) {
        serveTimeOffset = CountDownHelper.calcServerOffset(serveTime)
        crowdFundingActive = data != null
        this.crowdFunding = data
        failDesc = data?.errorDesc ?: getResources().getString(R.string.crowd_funding_fail_txt)
        successDesc = crowdFunding?.successDesc ?: getResources().getString(R.string.crowd_funding_funded_txt)
        ongoingDesc = getResources().getString(R.string.crowd_funding_ongoing_txt)
        endDesc = crowdFunding?.endDesc ?: getResources().getString(R.string.crowd_funding_end_txt)
        startDesc = crowdFunding?.startDesc ?: getResources().getString(R.string.crowd_funding_start_txt)
        // If the start time cannot be formatted, startTimeText falls back to startDesc.
        val formattedStart: String? = try {
            val startTime = DateValue(if (data == null) null else data.startTime)
            "" + startTime.format(DateFormats.ofPattern("")) + ""
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        startTimeText = formattedStart ?: startDesc
        crowdStatus = if (crowdFunding == null) 4 else crowdFunding!!.status
        val tipFront: String
        when (crowdStatus) {
            0 -> {
                contentView?.crowFundingView?.reset()
                tipFront = getString(2131886272)
            }

            1 -> {
                contentView?.crowFundingView?.setVisibility(View.VISIBLE)
                tipFront = getString(2131886274)
            }

            2 -> {
                contentView?.crowFundingView?.setVisibility(View.VISIBLE)
                tipFront = getString(2131886276)
            }

            3 -> {
                contentView?.crowFundingView?.setVisibility(View.VISIBLE)
                tipFront = getString(2131886278)
            }

            4 -> {
                contentView?.crowFundingView?.setVisibility(View.VISIBLE)
                contentView?.crowFundingView?.setCrowFundingFailUI(true)
                tipFront = getString(2131886279)
            }

            else -> tipFront = getString(2131886345)
        }
        // The tag is set only for a real campaign; for the failed status its second argument is
        // false.
        if (crowdFunding != null) contentView?.titleView?.setTagText(
            tipFront,
            if (crowdStatus == 4) false else true
        )
        if (data != null) {
            val tip = data.crowdText
            if (tip != null) contentView?.crowFundingView?.setTips(tip)
        }
    }

    override fun showTip(show: Boolean, string: String?) {
        contentView?.timeCountView?.setCountDownStr(if (show) string else null)
    }

    /**
     * The branches are tried in order: education or group buy, then reserve, then pre-sale, then
     * normal pricing. Each shows the discount price, with the original as second text, when
     * showDiscountPrice is set. The SKU popup always receives totalPrice.
     */
    override fun showPrice(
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
        hasActivityDesc: Boolean
    ) {
        contentView?.priceView?.hideAll()
        if (isEduBuy || isGroupBuy) {
            contentView?.priceView?.setLeftContent(if (isEduBuy) "" else "")
            if (showDiscountPrice) {
                contentView?.priceView?.setPrice(StringUtils.formatPrice(discountPrice))
                if (miniInstallmentPrice != null && !miniInstallmentPrice.isEmpty()) contentView?.priceView?.setPriceContent(
                    StringUtils.formatPrice(origPrice), miniInstallmentPrice, true
                )
                else contentView?.priceView?.setPriceText(
                    StringUtils.formatPrice(
                        origPrice
                    ), true
                )
            } else {
                contentView?.priceView?.setPrice(StringUtils.formatPrice(origPrice))
                if (miniInstallmentPrice != null && !miniInstallmentPrice.isEmpty()) contentView?.priceView?.setPriceText(
                    miniInstallmentPrice, false
                )
            }
            if (!hasActivityDesc) {
                contentView?.priceView?.setPriceBackground(R.drawable.product_price_background)
                contentView?.priceView?.setPriceColor("")
            } else {
                contentView?.priceView?.setPriceBackground(R.drawable.product_disable_price_background)
                contentView?.priceView?.setPriceColor("")
            }
        } else if (reserveBean != null) {
            contentView?.priceView?.setLeftContent("")
            if (showDiscountPrice) {
                contentView?.priceView?.setPrice(StringUtils.formatPrice(discountPrice))
                contentView?.priceView?.setPriceText(StringUtils.formatPrice(origPrice), true)
            } else {
                contentView?.priceView?.setPrice(StringUtils.formatPrice(origPrice))
            }
            val depositText = ReserveHelper.formatDeposit(reserveBean)
            ReserveHelper.formatDepositSwell(delivery)
            val description = StringBuilder().append("").append(depositText)
            // With no deposit text, the countdown title is cleared and the installment price takes
            // the bottom line. Otherwise the reserve name and the deposit description are shown.
            if (depositText.isEmpty()) {
                contentView?.timeCountView?.setTitle("")
                contentView?.priceView?.setBottomContent(miniInstallmentPrice)
            } else {
                val reserveName = reserveBean.name
                contentView?.timeCountView?.setTitle(if (reserveName == null) "" else reserveName)
                contentView?.priceView?.setBottomContent(description.toString())
            }
        } else if (isPreSale) {
            contentView?.priceView?.setLeftContent("")
            contentView?.timeCountView?.setTitle("")
            contentView?.priceView?.setBottomContent(miniInstallmentPrice)
            if (showDiscountPrice) {
                contentView?.priceView?.setPrice(StringUtils.formatPrice(discountPrice))
                contentView?.priceView?.setPriceText(StringUtils.formatPrice(origPrice), true)
            } else {
                contentView?.priceView?.setPrice(StringUtils.formatPrice(origPrice))
            }
        } else {
            if (discountName != null) {
                contentView?.timeCountView?.setTitle(discountName)
                contentView?.timeCountView?.setTitleVisible(true)
            }
            // Panic or flash sales show the original price as second text and the installment
            // price at the bottom. Otherwise the original price appears only when there is no
            // installment price.
            if (showDiscountPrice) {
                contentView?.priceView?.setPrice(StringUtils.formatPrice(discountPrice))
                if (isPanicBuy || showFlashSale) {
                    contentView?.priceView?.setPriceText(
                        StringUtils.formatPrice(origPrice),
                        true
                    )
                    contentView?.priceView?.setBottomContent(miniInstallmentPrice)
                } else if (miniInstallmentPrice == null || miniInstallmentPrice.isEmpty()) {
                    contentView?.priceView?.setPriceText(
                        StringUtils.formatPrice(origPrice), true
                    )
                } else {
                    contentView?.priceView?.setPriceText(miniInstallmentPrice)
                }
            } else {
                contentView?.priceView?.setPrice(StringUtils.formatPrice(origPrice))
                if (isPanicBuy) contentView?.priceView?.setBottomContent(miniInstallmentPrice)
                else contentView?.priceView?.setPriceText(miniInstallmentPrice)
            }
        }
        productWindow!!.setPrice(totalPrice)
        particularView?.visibility = if (!showAppParticular) View.GONE else View.VISIBLE
    }

    /**
     * Must be called before onCreateView, which starts the presenter.
     */
    override fun setPresenter(presenter: ProductDetailView?) {
        this.presenter = presenter
    }

    /**
     * Shown only for an ad with a non-empty icon in a DetailActivity host. It floats at the right
     * with 18dp side margins in a 48x60dp box. The top margin is the status bar plus the
     * navigation bar plus 4dp: 80px + 0 + 12px at density 3 gives 92. Dimension resources are used
     * when a context exists, with dpToPx otherwise.
     */
    private fun showLiveAd(liveAd: ProductLiveAd?) {
        if (liveAd != null && liveAd.icon != null && !liveAd.icon!!.isEmpty() && requireActivity() is DetailActivity) {
            val topMargin =
                RuntimeInitializer.getStatusBarHeight(getContext()) + DensityUtil.getNavigationBarHeight(
                    getContext(),
                    false
                ).toInt() + (getContext()?.resources?.getDimensionPixelSize(R.dimen.dp_4)
                    ?: DensityUtil.dpToPx(requireContext(), 4.0))
            val bottomMargin =
                getContext()?.resources?.getDimensionPixelSize(R.dimen.dp_62)
                    ?: DensityUtil.dpToPx(requireContext(), 62.0)
            val liveAdFloatView = LiveAdFloatView(requireActivity())
            liveAdFloatView.setData(liveAd)
            val act: DetailActivity = requireActivity() as DetailActivity
            val container = act.container
            FloatViewManager
                .attach(requireActivity(), container)
                .setMargins(
                    DensityUtil.dpToPx(requireContext(), 18.0),
                    topMargin,
                    DensityUtil.dpToPx(requireContext(), 18.0),
                    bottomMargin
                )
                .setGravity(Gravity.RIGHT)
                .setSize(
                    DensityUtil.dpToPx(requireContext(), 48.0),
                    DensityUtil.dpToPx(requireContext(), 60.0)
                )
                .setFloatView(liveAdFloatView)
                .show()
        }
    }

    companion object {
        // Replaces URL spans so that links open inside the app instead of the browser
        private fun convertUrlSpans(text: Spanned?): Spanned? {
            if (text == null || 1 > text.length) {
                return text
            }

            if (text !is Spannable) {
                return text
            }

            val length = text.length
            val spans = text.getSpans(0, length, URLSpan::class.java)
            if (spans == null || 1 > spans.size) {
                return text
            }

            for (span in spans) {
                if (span == null || span.getURL() == null) {
                    continue
                }

                // Spans with no width are left in place. The replacement covers the same range
                // with exclusive flags, so text added at either edge is not linked.
                val start = text.getSpanStart(span)
                val end = text.getSpanEnd(span)
                if (start < end) {
                    text.removeSpan(span)
                    text.setSpan(UrlClickSpan(span.getURL()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            return text
        }
    }

    /**
     * Opens its URL through ItemJumper as a web jump with the URL in the "url" parameter. It does
     * nothing for an empty URL, a non-Activity context or a click the guard rejects.
     */
    private class UrlClickSpan(private val url: String?) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (url == null || 1 > url.length) {
                return
            }

            val activity = widget.context as? Activity ?: return
            if (!ClickGuard.canClick()) return

            val intent = Intent()
            val params = HashMap<String, String>()
            params["url"] = url
            ItemJumper.jump(activity, OperateTypeMapper.WEB.value, intent, params)
        }

        /**
         * Keeps the default link drawing from super but removes the underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.setUnderlineText(false)
        }
    }
}
