package product.detail

import network.ApiError
import app.cache.Logger
import com.meizu.store.networkhelper.ResultCallback
import com.meizu.store.screen.detail.ProductDetailRepository
import com.meizu.store.screen.detail.group.GroupAuthDialog
import com.meizu.store.widget.view.ProductDetailPopup
import json.JsonConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 详情页 Presenter。
 */
class ProductDetailPresenter(
    private val view: ProductDetailView,
    private val detailRepository: ProductDetailRepository
) {

    private val scope = MainScope()
    private val jsonConverter by lazy { JsonConverter() }

    // 员工认证通过后置为 true，再继续购买流程。
    private var groupAuthPassed = false

    /**
     * 详情页首屏加载入口：详情、评价、推荐并行拉取。
     */
    fun loadProductDetail(productId: Int, retryEnabled: Boolean, travelLoaded: Boolean) {
        scope.launch(Dispatchers.IO) {
            val itemId = productId
            // Started before the detail request so the two run concurrently; awaited only after
            // detail is rendered.
            val deferredEvaluate = async {
                detailRepository.getEvaluateDetail(itemId)
            }
            val detailResult = detailRepository.getProductDetail(itemId, retryEnabled)

            // 详情接口失败时展示错误；否则在出行信息未加载时先以不可用状态展示。
            val showDetailResult: suspend () -> Unit = {
                val detailData = detailResult.detailData
                if (detailData != null && !detailData.success) {
                    runOnMain {
                        view.showError(detailResult.error!!)
                    }
                } else if (!travelLoaded) {
                    runOnMain {
                        view.showTravel(detailResult.detailData?.travel, false)
                    }
                }
            }
            val showTravel: suspend () -> Unit = {
                val detailData = detailResult.detailData
                if (detailData != null && detailData.success && !travelLoaded) {
                    runOnMain {
                        view.showTravel(detailResult.detailData.travel, detailResult.data?.enable ?: false)
                    }
                }
            }
            // Order matters: when detail succeeded and travel isn't loaded, travel is shown first
            // as unavailable, then again with the detail's enable flag.
            showDetailResult()
            showTravel()

            val detail = detailResult.data
            if (detail == null) {
                // With detailData present, any failure was already reported by showDetailResult,
                // so only loading is hidden.
                if (detailResult.detailData == null) {
                    runOnMain {
                        view.hideLoading()
                        view.showError(ApiError("未知错误"))
                    }
                } else {
                    runOnMain {
                        view.hideLoading()
                    }
                }
                // Skips recommends and the evaluation await; the evaluation request keeps running
                // in scope.
                return@launch
            }

            // Started only after detail exists because the frontJson flag decides it; null means
            // disabled and is treated like missing data below.
            val recommendBlock = async {
                if (!detail.frontJson.isShowItemRecommend) {
                    return@async null
                }
                detailRepository.getRecommends(itemId)
            }
            runOnMain {
                showProductDetail(detail)
            }

            // 评价数据就绪后再展示页面。
            deferredEvaluate.await()
            // Runs only after the evaluation request has finished, so loading hides once both
            // detail and evaluation have arrived.
            runOnMain {
                view.hideLoading()
                view.showContent()
            }

            val recommends = recommendBlock.await()?.data
            if (recommends != null) {
                runOnMain {
                    view.showRecommends(recommends)
                }
                // Content is shown again once recommends are added.
                runOnMain {
                    view.showContent()
                }
            }
        }
    }

    /**
     * 购买按钮的处理：未选全规格时弹出规格弹窗，无货时提示，否则进入购买或加购。
     */
    private fun createBuyAction(selection: SkuSelection): () -> Unit = {
        if (selection.isComplete()) {
            if (selection.hasStock()) {
                if (selection.isBuyNow()) {
                    // Only popup dismissal and prepareBuy depend on an active view; the notice
                    // check and buy still run.
                    if (view.isActive()) {
                        if (view.isSkuPopupShowing()) {
                            view.dismissSkuPopup()
                        }
                        view.prepareBuy()
                    }
                    val notice = selection.getNotice()
                    // A non-empty notice needs confirmation before buying.
                    if (!notice.isNullOrEmpty()) {
                        confirmWithNotice(selection)
                    } else {
                        buyNow()
                    }
                } else {
                    addToCart(selection)
                }
            } else {
                view.showToast(2131886886)
            }
        } else if (view.isSkuPopupShowing()) {
            view.showToast(2131886887)
        } else {
            showSkuPopup(selection, ProductDetailPopup.Source.BUY_BUTTON, selection.getSkuInfo())
        }
    }

    /**
     * 学生认证状态查询回调：已认证则执行 [onPassed]，否则提示并打开认证页面。
     */
    private fun createEduBuyCallback(onPassed: () -> Unit): ResultCallback<Boolean> =
        object : ResultCallback<Boolean> {
            override fun onError(error: ApiError) {
                Logger.log("EduBuyQuery", "学生认证状态接口错误:$error")
                view.isActive()
            }

            override fun onSuccess(data: Boolean) {
                Logger.log("EduBuyQuery", "学生认证状态:$data")
                if (data) {
                    onPassed()
                } else if (view.isActive()) {
                    view.showToast(2131886970)
                    openWebPage(view.activity, "https://www.shop.example/edubuy/", null)
                }
            }
        }

    /**
     * 员工认证状态查询回调：未认证时弹出认证弹窗，认证通过后继续购买。
     */
    private fun createGroupBuyCallback(): ResultCallback<Boolean> =
        object : ResultCallback<Boolean> {
            override fun onError(error: ApiError) {
                Logger.log("GroupBuyQuery", "员工认证状态接口错误:$error")
                view.isActive()
            }

            override fun onSuccess(data: Boolean) {
                Logger.log("GroupBuyQuery", "员工认证状态:$data")
                // An inactive view drops the result and leaves groupAuthPassed unchanged.
                if (!view.isActive()) {
                    return
                }
                if (data) {
                    groupAuthPassed = true
                    continueBuy()
                    return
                }
                val dialog = GroupAuthDialog()
                dialog.setOnResultListener { passed ->
                    if (passed == true && view.isActive()) {
                        groupAuthPassed = true
                        continueBuy()
                    }
                }
                // Requires view.activity to be non-null.
                dialog.show(view.activity!!)
            }
        }

    /**
     * Suspends the IO coroutine until the block finishes on Main, so view updates keep the order
     * of the steps above.
     */
    private suspend fun runOnMain(block: () -> Unit) {
        withContext(Dispatchers.Main) {
            block()
        }
    }
}
