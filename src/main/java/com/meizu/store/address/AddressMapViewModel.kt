/*
 * Holds one device location fix from the AMap location client and turns either that fix or a
 * chosen POI into a parsed address through AddressApis. startLocating creates the client on first
 * use, and its listener passes each successful fix through SetLocationReducer into MapState;
 * onCleared stops and destroys the client. Both load paths follow the same steps: show loading,
 * call analyseAddressInfo, hide loading, then either emit SelectAddressAction or show a retry
 * dialog.
 */
package com.meizu.store.address

import android.app.Application
import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.viewModelScope
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.services.core.PoiItemV2
import com.meizu.store.arch.StateViewModel
import com.meizu.store.networkhelper.AddressApis
import app.ui.model.UiState
import kotlinx.coroutines.launch

class AddressMapViewModel(
    application: Application
) : StateViewModel<AddressMapViewModel.MapState>(application) {
    companion object {
        private const val TAG = "MapVM"
    }

    data class MapState(val location: AMapLocation?) : UiState {
        fun withLocation(location: AMapLocation?) =
            MapState(location)

        override fun toString() = "State(location=$location)"
    }

    /**
     * Created lazily by startLocating and released in onCleared, so it is null before the first
     * start and after clearing.
     */
    private var locationClient: AMapLocationClient? = null


    private fun createLocationClient(): AMapLocationClient {
        return AMapLocationClient(getApplication<Application>()).apply {
            val option = AMapLocationClientOption()
            option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            option.isGpsFirst = false
            option.httpTimeOut = 30000
            option.isNeedAddress = true
            // In once-location mode each startLocation call yields a single fix, so a fresh
            // position needs another startLocating call.
            option.isOnceLocation = true
            option.isWifiScan = false
            option.isLocationCacheEnable = true
            setLocationOption(option)
            setLocationListener {
                onLocationChanged(it)
            }
        }
    }

    private fun onLocationChanged(location: AMapLocation) {
        // Only errorCode 0 reaches the state; failed fixes are just logged, so the last good
        // location (or the initial null) stays in place.
        if (location.errorCode == 0) {
            updateState(CurrentLocationReady, SetLocationReducer(location))
            Log.d(TAG, "get location success:$location")
        } else {
            Log.d(TAG, "get location error:$location")
        }
    }

    override fun onCleared() {
        super.onCleared()
        locationClient?.stopLocation()
        locationClient?.onDestroy()
        locationClient = null
    }

    override fun createInitialState() = MapState(null)

    @MainThread
    fun startLocating() {
        if (locationClient == null) {
            locationClient = createLocationClient()
        }
        // The same client is reused across calls, so repeated starts do not register extra
        // listeners.
        locationClient!!.startLocation()
    }


    fun stopLocating() {
        locationClient?.stopLocation()
    }

    fun loadAddressFromCurrentLocation() {
        viewModelScope.launch {
            // Returns before showing loading when no fix has arrived yet or the fix carries no
            // address text.
            val address = currentState.location?.address ?: return@launch
            showLoading(true)
            val response = AddressApis.analyseAddressInfo(address, null, this)
            showHideLoading()
            val addressInfo = response.data
            // Only code 200 with non-null, non-empty data counts as success; every other outcome,
            // including missing data, shows the dialog.
            if (response.code == 200 && addressInfo != null && !addressInfo.isEmptyBean()) {
                emitEvent(SelectAddressAction(addressInfo))
            } else {
                showDialog("获取地址失败, 请重试")
            }
        }
    }

    fun loadAddressFromPoi(poi: PoiItemV2) {
        viewModelScope.launch {
            showLoading(true)
            // The parts are joined with no separators, so province, city, district, snippet and
            // title form one string for the address parser.
            val addressDetail =
                poi.provinceName + poi.cityName + poi.adName + poi.snippet + poi.title
            val response = AddressApis.analyseAddressInfo(addressDetail, null, this)
            showHideLoading()
            val addressInfo = response.data
            if (response.code == 200 && addressInfo != null && !addressInfo.isEmptyBean()) {
                emitEvent(SelectAddressAction(addressInfo))
            } else {
                showDialog("获取地址失败, 请重试")
            }
        }
    }
}
