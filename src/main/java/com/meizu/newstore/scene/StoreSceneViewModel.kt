/*
 * Loads home-page data for a chosen scene and exposes it, along with view state, as LiveData for a
 * UI to observe. loadScene first publishes Loading and then posts to the main API. On response
 * code 6000 it sets contentShown, alpha, ready and loadingVisible from the raw response, converts
 * the data off the main thread and publishes Success. A failure or any other code publishes
 * DataError(-1). The update-tips flag depends on a stored timestamp: showTipsIfExpired raises it
 * when conversion reports unparsed widgets, and dismissUpdateTips records the time and clears it.
 */
package com.meizu.newstore.scene

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cache.DarkModeHelper
import app.cache.PrefKey
import app.cache.CacheStore
import app.store.ApiUrl
import app.store.AppConfig
import app.cache.ImageUtils
import network.ApiError
import com.meizu.store.networkhelper.ResultCallback
import com.meizu.store.newhome.home.model.repository.HomeNetworkHelper
import com.meizu.store.newhome.scene.model.bean.SceneBean
import com.meizu.store.newhome2.StoreHomeDataHandler
import com.meizu.store.newhome2.bean.BaseResponse
import com.meizu.store.newhome2.bean.FloorBean
import com.meizu.store.newhome2.bean.HomeDataBean
import com.meizu.store.newhome2.bean.HomeDataConvertBean
import com.meizu.store.newhome2.bean.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoreSceneViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * dark mode check
     */
    private fun isTrackStyleAllowed(homeDataBean: HomeDataBean?): Boolean {
        // The result is true only outside dark mode. When data is present, isLightColor must also
        // report the track colorStyle as light, because the double negation in !x != true reduces
        // to x.
        val darkMode = DarkModeHelper.isDarkMode(getApplication<Application>())
        return if (homeDataBean == null) !darkMode else !ImageUtils.isLightColor(
            homeDataBean.track?.colorStyle
        ) != true &&
                !darkMode
    }

    private fun isFloorListValid(list: List<FloorBean>?): Boolean {
        // A null or empty list counts as valid. Otherwise only the first floor's type decides, and
        // any of the five listed types makes the list invalid; for example, a first floor of type
        // 108 gives false.
        if (list != null && !list.isEmpty()) {
            val floorType = list[0].floorType
            return floorType != 101 && floorType != 108 && floorType != 110 && floorType != 117 && floorType != 118
        }
        return true
    }

    fun dismissUpdateTips() {
        // Stamping the current time restarts the interval that showTipsIfExpired checks, so the
        // tips stay hidden until that interval has passed again.
        CacheStore.putLong(
            PrefKey.LAST_SHOW_UPDATE_TIPS_TIME,
            System.currentTimeMillis()
        )
        tipsVisible.value = false
    }

    fun getHomeData(): LiveData<Resource<HomeDataConvertBean>> {
        return homeData
    }

    fun getPageIndex(): Int {
        return pageIndex
    }

    fun getContentShown(): LiveData<Boolean> {
        return contentShown
    }

    fun getTipsVisible(): LiveData<Boolean> {
        return tipsVisible
    }


    fun getAlpha(): LiveData<Float> {
        return alpha
    }

    fun getLoadingVisible(): LiveData<Boolean> {
        return loadingVisible
    }

    fun setAlpha(value: Float) {
        alpha.setValue(value)
    }

    fun getReady(): Boolean {
        return ready
    }

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    fun setPageIndex(index: Int) {
        pageIndex = index
    }

    private var pageIndex = 0

    private val homeData = MutableLiveData<Resource<HomeDataConvertBean>>()
    private val contentShown = MutableLiveData(true)
    private val loadingVisible = MutableLiveData(true)
    private val alpha: MutableLiveData<Float> =
        MutableLiveData<Float>(0.0f)
    private val tipsVisible = MutableLiveData(false)
    private var ready = true

    /**
     * load home data with specify scene
     * @param mSceneBean scene to fetch
     */
    fun loadScene(context: Context, mSceneBean: SceneBean?) {
        homeData.setValue(Resource.Loading<HomeDataConvertBean>())
        val homeNetworkHelper =
            HomeNetworkHelper()
        val params = HashMap<String?, String>()
        params.put("version", AppConfig.versionCode.toString())
        // With a null scene, sceneType is null, so gid is sent as the text null.
        params.put("gid", mSceneBean?.sceneType.toString() + "")
        homeNetworkHelper.postWithParams(
            ApiUrl.APP_MAIN.getUrl(),
            params,
            object : ResultCallback<BaseResponse<HomeDataBean>> {
                override fun onFailure(error: ApiError) {
                    homeData.setValue(Resource.DataError<HomeDataConvertBean>(-1))
                }

                override fun onSuccess(response: BaseResponse<HomeDataBean>) {
                    if (response.code != 6000) {
                        homeData.setValue(Resource.DataError<HomeDataConvertBean>(-1))
                        return
                    }
                    // contentShown is the inverse of the validity check, so it is true only when
                    // the first floor has one of the listed types. A shown state gives alpha 0 and
                    // ready true; a hidden state gives alpha 1 and ready false.
                    contentShown.setValue(!isFloorListValid(response.data?.floors))
                    if (contentShown.getValue() == false) {
                        alpha.value = 1.0f
                        setReady(false)
                    } else {
                        alpha.value = 0.0f
                        setReady(true)
                    }
                    loadingVisible.setValue(
                        isTrackStyleAllowed(response.data)
                    )
                    // Conversion runs on the IO dispatcher and results return to Main, where
                    // setValue must be called. The scope is cancelled with the ViewModel, so a
                    // cleared model never publishes Success.
                    viewModelScope.launch(Dispatchers.IO) {
                        val result =
                            StoreHomeDataHandler().convertHomeData(context, response.data)
                        withContext(Dispatchers.Main) {
                            // Tips are evaluated before Success is set, so tipsVisible is already
                            // updated when homeData observers run.
                            if (result.hadUnParseWidget) {
                                showTipsIfExpired()
                            }
                            homeData.setValue(Resource.Success<HomeDataConvertBean>(result))
                        }
                    }

                }
            })
    }

    fun showTipsIfExpired() {
        val lastShowUpdateTipsTime: Long = CacheStore.getLong(
            PrefKey.LAST_SHOW_UPDATE_TIPS_TIME,
            0L
        )
        // A stored 0 means the tips were never dismissed. Example: a dismissal eight days ago
        // gives about 691,200,000 ms, which exceeds the 604,800,000 ms interval, so the tips show
        // again.
        if (lastShowUpdateTipsTime == 0L || System.currentTimeMillis() - lastShowUpdateTipsTime > TIPS_INTERVAL) {
            tipsVisible.setValue(true)
        }
    }

    companion object {
        /**
         * This is seven days in milliseconds, 604,800,000. It fits in an Int and widens to Long in
         * the comparison.
         */
        private const val TIPS_INTERVAL = 7 * 24 * 60 * 60 * 1000
    }
}
