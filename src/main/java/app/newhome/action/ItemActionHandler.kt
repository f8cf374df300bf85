/*
 * Turns home-page item clicks, search requests and login-gated actions into screen jumps and
 * tracking events. handleItemClick builds an Intent with extras, picks a jump type and hands it to
 * ItemJumper, then reports the click. openSearch and requireLoginThen start their action and then
 * send a tracking event through reportTrack. The trackId set through setTrackId is used only by
 * click reporting; the other two methods take their own trackId argument.
 */
package app.newhome.action

import android.app.Activity
import android.content.Intent
import com.meizu.store.log.trackv2.TrackReporter
import com.meizu.store.login.LoginHelper
import com.meizu.store.newhome.HomePageTracker
import com.meizu.store.newhome.home.model.bean.LimitGoodsItemBean
import com.meizu.store.newhome2.bean.BaseItemBean
import com.meizu.store.screen.search.SearchActivity
import itemtrack.ItemTrackReporter
import tracking.HomeChannelKey
import tracking.MyCenterTrackKey
import jump.ItemJumper
import operate.OperateTypeMapper

class ItemActionHandler(private val activity: Activity) : ItemActionListener {
    /**
     * Stays null until setTrackId is called; null is passed on to click reports unchanged.
     */
    private var trackId: String? = null
    private val KEY_WORD = "KEY_WORD"
    private val isNativeKey = "isNative"
    private val goodsTypeKey = "goodsType"
    private val itemIdKey = "itemId"
    private val nativeOnValue = "on"

    /**
     * Runs the callback only when login succeeded; loginStatus is not read.
     */
    private fun invokeOnLogin(callBack: () -> Unit, isSuccess: Boolean, loginStatus: LoginHelper.LoginStatus) {
        if (isSuccess) {
            callBack.invoke()
        }
    }

    /**
     * 上报埋点
     */
    private fun reportTrack(
        trackId: String?,
        type: String?
    ) {
        // The page name is always the previous page, whatever trackId and type are passed.
        TrackReporter.sendEvent(
            HomePageTracker.getPreviousPageName(),
            trackId,
            null,
            null,
            type
        )
    }


    /**
     * 点击条目
     */
    override fun handleItemClick(baseItemBean: BaseItemBean, itemId: Int, position: Int) {
        val targetParam = baseItemBean.param
        val intent = Intent()

        // Only the refresh flag depends on itemType; the jump does not.
        if (baseItemBean.itemType == 1004) {
            intent.putExtra("show_refresh", true)
        }

        intent.putExtra("source_page", HomePageTracker.getCurrentPageName())

        // Any bean whose type is not LimitGoodsItemBean falls through both inner branches, so no
        // jump happens, but the click is still reported.
        if (baseItemBean.operateType == OperateTypeMapper.LIMIT_BUY.value) {
            // A non-zero itemId marks a click on one product inside the limit-buy block.
            if (baseItemBean is LimitGoodsItemBean && itemId != 0) {
                // The native jump is used only when param maps isNative to exactly "on"; otherwise
                // the same click opens as a web jump.
                if (baseItemBean.param?.get(isNativeKey) != null &&
                    baseItemBean.param?.get(isNativeKey).equals(nativeOnValue)
                ) {
                    // position indexes limitTimeBuyItem, so it must lie within that list's bounds.
                    intent.putExtra(
                        goodsTypeKey,
                        baseItemBean.limitTimeBuyItem[position].type.toString()
                    )
                    intent.putExtra(
                        itemIdKey,
                        baseItemBean.limitTimeBuyItem[position].itemId.toString()
                    )

                    ItemJumper.jump(activity, baseItemBean.operateType, intent, targetParam)
                } else {
                    ItemJumper.jump(activity, OperateTypeMapper.WEB.value, intent, baseItemBean.param)
                }
            } else if (baseItemBean is LimitGoodsItemBean) {
                // With itemId 0 the choice between native and web is the same, but no per-product
                // extras are added.
                if (baseItemBean.param?.get(isNativeKey) != null &&
                    baseItemBean.param?.get(isNativeKey).equals(nativeOnValue)
                ) {
                    ItemJumper.jump(activity, baseItemBean.operateType, intent, targetParam)
                } else {
                    ItemJumper.jump(activity, OperateTypeMapper.WEB.value, intent, targetParam)
                }
            }
        } else {
            ItemJumper.jump(activity, baseItemBean.operateType, intent, targetParam)
        }

        // Runs after every branch, including when no jump was made.
        ItemTrackReporter.report(HomePageTracker.getPreviousPageName(), trackId, baseItemBean, itemId, position)
    }

    /**
     * 打开搜索
     */
    fun openSearch(searchText: CharSequence, trackId: String?) {
        val intent = Intent(activity, SearchActivity::class.java)
        intent.putExtra(KEY_WORD, searchText)
        intent.putExtra("source_page", HomePageTracker.getCurrentPageName())
        activity.startActivity(intent)
        // 发送埋点
        trackId?.let {
            // When trackId is null, the current page name is sent as the track id instead.
            reportTrack(trackId, HomeChannelKey.HOME_SEARCH.code)
        } ?: reportTrack(HomePageTracker.getCurrentPageName(), HomeChannelKey.HOME_SEARCH.code)
    }

    /**
     * 验证登录状态
     */
    fun requireLoginThen(callBack: () -> Unit, trackId: String?) {
        // The tracking event below is sent right away, before the login flow ends and whether or
        // not it succeeds.
        if (!LoginHelper.isLoggedIn()) {
            LoginHelper.loginWithSimpleCallback(activity, true) { isSuccess, loginStatus ->
                invokeOnLogin(callBack, isSuccess, loginStatus)
            }
        } else {
            callBack.invoke()
        }
        // 发送埋点
        trackId?.let {
            reportTrack(trackId, MyCenterTrackKey.MESSAGE.code)
        } ?: reportTrack(HomePageTracker.getCurrentPageName(), MyCenterTrackKey.MESSAGE.code)
    }

    fun setTrackId(trackId: String?) {
        this.trackId = trackId
    }
}
