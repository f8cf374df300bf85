/*
 * Lets the user pick an address on a map and returns it to the caller as an activity result. The
 * map camera is the shared state. Search-result clicks and location fixes move it, and each
 * finished camera move asks the nearby-POI fragment to search around the new center. Picking a
 * nearby POI goes to AddressMapViewModel, whose SelectAddressAction event puts the address into
 * the result and finishes the activity. The search panel is a fragment added and removed by tag,
 * and whether it is showing decides what Back does.
 */
package com.meizu.store.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.CameraPosition
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItemV2
import com.bytedance.live.common.utils.KeyboardUtils
import com.meizu.store.R
import com.meizu.store.activity.BaseActivity
import com.meizu.store.databinding.ActivityAddressMapBinding
import kotlinx.coroutines.flow.FlowCollector
import app.ui.model.collectFlowInActivity
import app.ui.model.observeActivityEvents
import app.cache.hide
import app.cache.show

class AddressMapActivity : BaseActivity() {
    private lateinit var binding: ActivityAddressMapBinding

    private lateinit var mapModel: AddressMapViewModel

    private lateinit var searchModel: AddressSearchViewModel

    /**
     * Null until initMap reads it from the MapView; every use goes through ?. so earlier calls do
     * nothing.
     */
    private var map: AMap? = null

    companion object {
        /**
         * Shared by search-result jumps and location fixes, so both land at the same scale.
         */
        private const val mapZoom = 16.0f
        /**
         * Both fragments are found only through these tags, including the POI fragment that is
         * reused after the activity is recreated.
         */
        private const val SEARCH_FRAGMENT_TAG = "fragment_tag_user_search"
        private const val LOCATION_POI_FRAGMENT_TAG = "fragment_tag_location_poi"
    }

    private fun initViews(savedInstanceState: Bundle?) {
        binding.imageViewFirst.setOnClickListener {
            onBackClick(it)
        }
        binding.textViewFirst.setOnClickListener {
            onCancelClick(it)
        }
        // The clear button shows only while the field holds at least one character: typing "a"
        // shows it, and deleting it hides it again.
        binding.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(text: Editable?) {
                binding.imageViewSecond.visibility =
                    if ((text?.length ?: 0) > 0) View.VISIBLE else View.GONE
            }
        })
        binding.imageViewSecond.setOnClickListener {
            onClearSearchClick(it)
        }
        // Only gaining focus opens the panel; it closes through cancel, clear, Back or a result
        // click.
        binding.editTextSearch.setOnFocusChangeListener { view, hasFocus ->
            onSearchFocusChanged(view, hasFocus)
        }
        binding.editTextSearch.setOnEditorActionListener { view, actionId, event ->
            onSearchEditorAction(view, actionId, event)
        }
        binding.imageViewThird.setOnClickListener {
            onLocateButtonClick(it)
        }
        initMap(savedInstanceState)
    }

    /**
     * A fragment that is found but not yet visible counts as not showing.
     */
    private val isSearchShowing: Boolean
        get() {
            val searchFragment =
                supportFragmentManager.findFragmentByTag(SEARCH_FRAGMENT_TAG)
            return searchFragment != null && searchFragment.isVisible
        }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onClearSearchClick(view: View) {
        setSearchVisible(false)
    }

    private fun onCancelClick(view: View) {
        setSearchVisible(false)
    }

    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            setSearchVisible(true)
        }
    }

    /**
     * Returning false leaves other IME actions to default handling, while the search action is
     * always consumed.
     */
    private fun onSearchEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false
        }

        val content = binding.editTextSearch.text?.toString()?.trim()
        // Because of trim, input like "   " counts as empty: a toast is shown and the field is
        // cleared.
        if (content.isNullOrEmpty()) {
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show()
            binding.editTextSearch.text?.clear()
        } else {
            KeyboardUtils.hideSoftInput(binding.editTextSearch)
            if (!isSearchShowing) {
                setSearchVisible(true)
                // Runs the add committed by setSearchVisible right away, so the tag lookup below
                // finds the new fragment instead of null, which would skip the search.
                supportFragmentManager.executePendingTransactions()
            }
            (supportFragmentManager.findFragmentByTag(SEARCH_FRAGMENT_TAG) as? AddressSearchResultFragment)?.search(
                content
            )
        }
        return true
    }

    /**
     * Showing adds a fresh result fragment and the keyboard; hiding removes the tagged fragment,
     * empties and unfocuses the field and hides the keyboard.
     */
    private fun setSearchVisible(showSearch: Boolean) {
        if (showSearch) {
            val fragment = AddressSearchResultFragment.newInstance(false).setItemClickListener {
                val newLatLng = LatLng(
                    it.latLonPoint.latitude,
                    it.latLonPoint.longitude,
                )
                // The jump ends a camera move, so onCameraChangeFinish then refreshes the
                // nearby-POI list for the chosen place.
                map?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        newLatLng,
                        mapZoom
                    )
                )
                setSearchVisible(false)
            }
            supportFragmentManager
                .beginTransaction()
                .add(R.id.rootContainerUserSearch, fragment, SEARCH_FRAGMENT_TAG)
                .commitAllowingStateLoss()

            binding.textViewFirst.show()
            KeyboardUtils.showSoftInput(binding.editTextSearch)
        } else {
            val fragment =
                supportFragmentManager.findFragmentByTag(SEARCH_FRAGMENT_TAG)
            if (fragment != null) {
                supportFragmentManager
                    .beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss()
            }
            binding.textViewFirst.hide()
            // Clearing fires afterTextChanged, which hides the clear button too.
            binding.editTextSearch.text?.clear()
            binding.editTextSearch.clearFocus()
            KeyboardUtils.hideSoftInput(binding.editTextSearch)
        }
    }

    private fun onLocateButtonClick(view: View) {
        mapModel.startLocating()
    }

    private fun initMap(savedInstanceState: Bundle?) {
        // MapView needs its onCreate with the saved bundle before its map is read.
        binding.mapView.onCreate(savedInstanceState)
        map = binding.mapView.map
        map?.setMyLocationEnabled(false)
        map?.setMapType(AMap.MAP_TYPE_NORMAL)
        val uiSetting = map?.uiSettings
        uiSetting?.setZoomControlsEnabled(false)
        map?.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition?) {}
            override fun onCameraChangeFinish(position: CameraPosition?) {
                // A finish without a target is ignored, so no search runs.
                if (position?.target == null) return
                val location = position.target
                val locationPoint = LatLonPoint(location.latitude, location.longitude)
                (supportFragmentManager.findFragmentByTag(LOCATION_POI_FRAGMENT_TAG) as? AddressSearchResultFragment)?.search(
                    "", locationPoint
                )
            }
        })
        map?.setOnMapLoadedListener {
            onMapLoaded()
        }

        // This fragment lists POIs around the map position. Choosing one hands it to the view
        // model, which may emit SelectAddressAction.
        val existing =
            supportFragmentManager.findFragmentByTag(LOCATION_POI_FRAGMENT_TAG) as? AddressSearchResultFragment
        // The click listener is set on new and reused fragments alike, so a fragment restored
        // after recreation reports to this activity's mapModel.
        val fragment = (existing ?: AddressSearchResultFragment.newInstance(true)).setItemClickListener { poiItemV2: PoiItemV2 ->
            mapModel.loadAddressFromPoi(poiItemV2)
        }
        if (existing == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.rootContainerLocationPoi, fragment, LOCATION_POI_FRAGMENT_TAG)
                .commitAllowingStateLoss()
        }
    }

    private fun onMapLoaded() {
        addMarker()
    }

    /**
     * The marker is pinned to the screen pixel of the camera target, so while the map is dragged
     * it keeps marking the center that onCameraChangeFinish searches around.
     */
    private fun addMarker() {
        map?.run {
            val mapStatus = cameraPosition.target
            val point = projection.toScreenLocation(mapStatus)

            val markerOptions = MarkerOptions()
            markerOptions.icon(
                BitmapDescriptorFactory.fromResource(
                    R.drawable.icon_gps_locate
                )
            )
            // Anchoring at 0.5, 0.5 centers the icon on that point rather than on its bottom edge.
            markerOptions.anchor(0.5f, 0.5f)

            val marker = addMarker(markerOptions)
            marker.setPositionByPixels(point.x, point.y)
            // A z-index of 1 draws it above markers left at the default.
            marker.setZIndex(1.0f)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // AMap's location client expects these privacy calls before any client is created; here
        // they run before super.onCreate and the view models.
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, true)

        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        binding = ActivityAddressMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both models are scoped to this activity and survive configuration changes.
        mapModel = ViewModelProvider(this)[AddressMapViewModel::class.java]
        searchModel = ViewModelProvider(this)[AddressSearchViewModel::class.java]
        initViews(savedInstanceState)
        // Observation starts after initViews, so flows never reach an unset binding or map.
        observeViewModels()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
        // Locating runs only while the activity is resumed: onResume starts it, onPause stops it.
        mapModel.stopLocating()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        mapModel.startLocating()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map saves into the same bundle that initMap later passes to MapView.onCreate.
        binding.mapView.onSaveInstanceState(outState)
    }

    private fun observeViewModels() {
        collectFlowInActivity(mapModel.getUiChange(), FlowCollector { pair ->
            if (pair.event == CurrentLocationReady) {
                // Only CurrentLocationReady moves the camera; the !! relies on the state carrying
                // a location whenever that event is sent.
                moveToLocation(pair.uiState.location!!)
            }
        })
        collectFlowInActivity(mapModel.events, FlowCollector { event ->
            if (event is SelectAddressAction) {
                val data = Intent().apply {
                    // The caller reads the picked address from the result intent under the key
                    // "address".
                    putExtra("address", event.addressBean)
                }
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        })

        observeActivityEvents(mapModel)
    }

    /**
     * moveCamera jumps without animation; the move still ends in onCameraChangeFinish, which
     * refreshes the nearby POIs.
     */
    private fun moveToLocation(location: AMapLocation) {
        val mapStatus = CameraUpdateFactory.newLatLngZoom(
            LatLng(location.latitude, location.longitude),
            mapZoom
        )
        map?.moveCamera(mapStatus)
    }

    override fun onBackPressed() {
        // With the panel open, the first Back only closes it and a second Back finishes.
        if (isSearchShowing) {
            setSearchVisible(false)
        } else {
            finish()
        }
    }
}
