/*
 * Runs the add/edit-address screen. It loads an existing address when the launching intent carries
 * an id, and otherwise starts an empty form. It fills the form from address recognition of
 * clipboard text, typed text or images, from map location results and region picks, then validates
 * and submits an add or modify request, or deletes the address. All screen data lives in one
 * immutable State that is replaced through updateState. handleIntent must run before loadAddress
 * and readClipboard, and bindMapViewModel before requireMapViewModel or any location work. At most
 * one AnalyseJob runs at a time.
 */
package com.meizu.store.address

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.cache.Logger
import app.cache.intToStringOrNull
import app.cache.select
import app.ui.model.DismissEvent
import app.ui.model.UiState
import app.ui.model.ViewState
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.meizu.store.arch.StateViewModel
import com.meizu.store.bean.BaseResponse
import com.meizu.store.bean.address.AddressDataRequest
import com.meizu.store.bean.address.UserAddressBean
import com.meizu.store.networkhelper.AddressApis
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import permission.PermissionChecker

class AddressEditViewModel(application: Application) :
    StateViewModel<AddressEditViewModel.State>(application) {

    /**
     * 0 means a new address. A positive id, read from the intent in handleIntent, makes
     * loadAddress fetch details, saveAddress call modify instead of add, and readClipboard do
     * nothing.
     */
    private var addressId = 0L

    /**
     * The single recognition job in progress. startAnalyse replaces it and cancelAnalyse clears
     * it.
     */
    private var analyseJob: AnalyseJob? = null

    /**
     * Null until bindMapViewModel runs. Until then refreshMap and updateLocationPrivacy skip
     * locating, and requireMapViewModel throws.
     */
    private var mapViewModel: AddressMapViewModel? = null

    override fun createInitialState(): State {
        return State(
            pageState = ViewState.SuccessState(),
            editMode = false,
            analyseInfo = null,
            editName = null,
            editPhone = null,
            editRegion = null,
            editAddress = null,
            setDefault = false,
            regionComplete = false,
            customStreet = false,
            locationSuggest = null,
            selectRegion = null,
            usedClipboard = null,
            locationItem = null
        )
    }

    /**
     * Returns early unless fine or coarse location permission is granted. Otherwise it reports the
     * privacy show and agree flags to AMapLocationClient before asking the map model to start
     * locating.
     */
    private fun updateLocationPrivacy() {
        val ctx = getApplication<Application>()
        val finePermission = PermissionChecker.hasPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarseLocation = PermissionChecker.hasPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (!(finePermission || coarseLocation)) return
        // 显示隐私政策
        AMapLocationClient.updatePrivacyShow(ctx, true, true)
        // 隐私政策同意
        AMapLocationClient.updatePrivacyAgree(ctx, true)
        mapViewModel?.startLocating()
    }

    /**
     * Runs only for new addresses and takes the first item of a plain-text primary clip. Non-text,
     * empty or missing clips are ignored.
     */
    fun readClipboard(activity: Activity) {
        if (addressId > 0) return
        val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE)
                as ClipboardManager
        if (!clipboardManager.hasPrimaryClip()) return
        val clipDescription = clipboardManager.primaryClipDescription
        if (clipDescription == null || !clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) return

        val clipData = clipboardManager.primaryClip
        if (clipData == null || clipData.itemCount == 0) return
        val item = clipData.getItemAt(0)
        val content = item.text?.toString()
        if (content.isNullOrEmpty()) return

        // Text equal to usedClipboard is skipped. After a successful clipboard analysis stores the
        // text, the same clip on the next call does not trigger another request.
        val usedClipboard = currentState.usedClipboard
        if (usedClipboard == content) {
            Logger.logVerbose("skip clipboard content.")
            return
        }
        startAnalyse(content, null, AnalyseSource.FROM_CLIPBOARD)
    }

    fun getSelectRegion(): UserAddressBean? = currentState.selectRegion

    /**
     * Throws if bindMapViewModel has not been called yet.
     */
    fun requireMapViewModel(): AddressMapViewModel = mapViewModel!!

    /**
     * Chooses the flow by addressId: 0 shows a fresh non-edit form, and any other value loads the
     * saved address from the server.
     */
    fun loadAddress() {
        viewModelScope.launch {
            when (addressId) {
                0L -> {
                    updateState(SubmitAddressAction) {
                        copy(
                            pageState = ViewState.InfoState(),
                            editMode = false,
                            analyseInfo = null,
                            setDefault = false
                        )
                    }
                    // Location is started only after the form state is set, so its result lands on
                    // the reset form.
                    updateLocationPrivacy()
                }

                else -> {
                    // pageState is SuccessState while the detail request runs. It becomes
                    // InfoState once data arrives, or ErrorState carrying the server msg
                    // otherwise.
                    updateState(SubmitAddressAction) { copy(pageState = ViewState.SuccessState()) }
                    val addressResponse = AddressApis.getAddressDetail(addressId)
                    val bean = addressResponse.data
                    // Success needs both code 200 and non-null data.
                    if (addressResponse.code == 200 && bean != null) {
                        updateState(SubmitAddressAction) {
                            copy(
                                pageState = ViewState.InfoState(),
                                editMode = true,
                                editName = bean.receiver,
                                editPhone = bean.telNumber,
                                editRegion = when (bean.isOld) {
                                    1 -> null
                                    else -> bean.toRegion(true)
                                },
                                editAddress = bean.address,
                                setDefault = bean.isDefault == 1,
                                regionComplete = when (bean.isOld) {
                                    1 -> false
                                    else -> (bean.provinceId > 0 && bean.cityId > 0 && bean.areaId > 0)
                                },
                                customStreet = when (bean.isOld) {
                                    1 -> false
                                    else -> bean.townId == 0
                                },
                                locationSuggest = null,
                                selectRegion = when (bean.isOld) {
                                    1 -> null
                                    else -> bean
                                }
                            )
                        }
                        updateLocationPrivacy()
                    } else {
                        updateState(SubmitAddressAction) {
                            copy(
                                pageState = ViewState.ErrorState(
                                    message = addressResponse.msg
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the text that readClipboard compares against, and emits DismissEvent with the update.
     */
    fun setUsedClipboard(content: String) {
        updateState(DismissEvent) {
            copy(usedClipboard = content)
        }
    }

    /**
     * Always marks the region complete. applyAddress is passed to select to choose between the
     * region's address and the current editAddress.
     */
    fun applyRegion(region: UserAddressBean, applyAddress: Boolean) {
        updateState(ApplyAddressAction(applyAddress)) {
            copy(
                editAddress = applyAddress.select(region.address, editAddress),
                editRegion = region.toRegion(true),
                regionComplete = true,
                customStreet = region.townId == 0,
                locationSuggest = null,
                selectRegion = region
            )
        }
    }

    /**
     * Skips the state update when the flag is unchanged.
     */
    fun setDefault(isDefault: Boolean) {
        if (currentState.setDefault == isDefault) return
        updateState(ReloadAddressAction) { copy(setDefault = isDefault) }
    }

    /**
     * Starts two collectors in viewModelScope on the map model: one for location results and one
     * for region-selection events.
     */
    fun bindMapViewModel(model: AddressMapViewModel) {
        mapViewModel = model
        // 监听地图状态，把定位结果映射到 locationItem/locationSuggest。
        viewModelScope.launch {
            // Only CurrentLocationReady updates are used. The POI name is suggested only while no
            // region is selected, and it is cleared otherwise.
            mapViewModel?.getUiChange()?.collect { map ->
                if (map.event != CurrentLocationReady) return@collect
                val location = map.uiState.location
                updateState(OpenAddEditAction) {
                    copy(
                        locationItem = map.uiState.location,
                        locationSuggest = if (this.selectRegion == null && location != null) location.poiName else null
                    )
                }
            }
        }
        // 监听地图侧派发的区域选择事件。
        viewModelScope.launch {
            mapViewModel?.events?.collect {
                when (it) {
                    is SelectAddressAction -> {
                        val region = it.addressBean
                        // A region is complete when the province, city and area ids are positive
                        // and there is either a town id or a town name. For example, areaId 5,
                        // townId 0 and town "X" give customStreet true and complete true if the
                        // province and city are set. townId 0 with no town name is incomplete.
                        val hasTownId = region.townId > 0
                        val isCustomStreet =
                            region.areaId > 0 && region.townId == 0 && !region.town.isNullOrEmpty()
                        val isComplete = region.provinceId > 0 && region.cityId > 0 &&
                                region.areaId > 0 && (hasTownId || !region.town.isNullOrEmpty())
                        updateState(ApplyAddressAction(true)) {
                            copy(
                                editRegion = region.toRegion(true),
                                editAddress = region.address,
                                regionComplete = isComplete,
                                customStreet = isCustomStreet,
                                locationSuggest = null,
                                selectRegion = region
                            )
                        }
                        // RetryEvent is emitted only after the state holds the picked region.
                        emitEvent(RetryEvent)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Checks the name, phone, region, region completeness, street and detail in that order. The
     * first failure emits a NavigateEvent for that field and nothing is sent.
     */
    fun saveAddress(name: String?, phone: String?, inputStreet: String?, detail: String?) {
        val region = getSelectRegion()
        when {
            name.isNullOrEmpty() -> emitEvent(NavigateEvent(FormField.NAME))
            phone.isNullOrEmpty() -> emitEvent(NavigateEvent(FormField.PHONE))
            region == null -> emitEvent(NavigateEvent(FormField.REGION))
            !currentState.regionComplete -> {
                showDialog("区域信息有误")
                emitEvent(NavigateEvent(FormField.REGION))
            }

            else -> {
                // The town name comes from the region when townId is nonzero, otherwise from the
                // typed street, then from the region's own town name, and is null if none exist.
                val town: String? = when {
                    region.townId != 0 -> region.town
                    !inputStreet.isNullOrEmpty() -> inputStreet
                    !region.town.isNullOrEmpty() -> region.town
                    else -> null
                }
                // A street is demanded only when townId is 0 and no town name was found. For
                // example, townId 0, an empty inputStreet and region.town null give STREET.
                if (town.isNullOrEmpty() && region.townId == 0) {
                    emitEvent(NavigateEvent(FormField.STREET))
                } else {
                    if (detail.isNullOrEmpty()) {
                        emitEvent(NavigateEvent(FormField.ADDRESS))
                        return
                    }
                    viewModelScope.launch {
                        showLoading(false)
                        // The default flag is sent as 1 or 0. The id argument is null for new
                        // addresses, so the server can tell add from modify.
                        val addressRequest = AddressDataRequest(
                            0,
                            if (currentState.setDefault) 1 else 0,
                            name,
                            phone,
                            detail,
                            region.provinceId.intToStringOrNull(),
                            region.cityId.intToStringOrNull(),
                            region.areaId.intToStringOrNull(),
                            region.townId.intToStringOrNull(),
                            town,
                            addressId.takeIf { it > 0 }
                        )
                        // For a new address the id comes from the add response data, falling back
                        // to 0 when that is null.
                        var finalAddressId = addressId
                        val editBean = if (addressId <= 0) {
                            val response = AddressApis.addUserAddress(addressRequest, this)
                            finalAddressId = response.data ?: 0L
                            response
                        } else {
                            AddressApis.modifyUserAddress(addressRequest, this)
                        }
                        // The result bean is built from the request and the selected region. Its
                        // full text is region.toRegion(false) followed by the detail, or an empty
                        // string when the detail is null.
                        val editedBean = UserAddressBean(
                            finalAddressId,
                            0,
                            addressRequest.isDefault,
                            addressRequest.receiver,
                            addressRequest.telNumber,
                            addressRequest.address,
                            region.toRegion(false) + (addressRequest.address ?: ""),
                            region.provinceId,
                            region.province,
                            region.cityId,
                            region.city,
                            region.areaId,
                            region.area,
                            region.townId,
                            region.town
                        )
                        // A non-200 code shows the server msg as a toast, or a default text.
                        // Success hides loading and emits the built bean wrapped in
                        // UserAddressWrapper.
                        if (editBean.code != 200) {
                            showToast(editBean.msg ?: "网络请求失败")
                        } else {
                            showHideLoading()
                            emitEvent(UserAddressWrapper(editedBean))
                        }
                    }
                }
            }
        }
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        // Defaults to 0, meaning a new address, when the extra is absent.
        addressId = intent.getLongExtra("address_id", 0)
    }

    /**
     * A request for the same input as a still-running job is ignored. Any other request cancels
     * the old job before launching a new one.
     */
    fun startAnalyse(content: String?, imageUri: Uri?, source: AnalyseSource) {
        val currentJob = analyseJob
        if (currentJob != null && currentJob.isActive() &&
            currentJob.isSameInput(content, imageUri)
        ) return
        analyseJob?.cancel()
        analyseJob = AnalyseJob(content, imageUri, source)
        analyseJob?.launch()
    }

    /**
     * Applies a recognised address. Each selected* flag is passed to select with the recognised
     * value and the current or typed value. Completeness and customStreet use the same rules as
     * map selections. usedClipboard is always set to content, so readClipboard will not analyse
     * that text again.
     */
    fun setEditedAddress(
        content: String,
        address: UserAddressBean,
        selectedName: Boolean,
        selectedPhone: Boolean,
        selectedRegion: Boolean,
        selectedAddress: Boolean,
        inputName: String?,
        inputPhone: String?,
        inputAddress: String?,
    ) {
        val hasTownId = address.townId > 0
        val regionComplete = address.provinceId > 0 && address.cityId > 0 && address.areaId > 0 &&
                (hasTownId || !address.town.isNullOrEmpty())
        val isCustomStreet = address.areaId > 0 && address.townId == 0 && !address.town.isNullOrEmpty()
        updateState(BackAction) {
            copy(
                editName = selectedName.select(address.receiver, inputName),
                editPhone = selectedPhone.select(address.telNumber, inputPhone),
                editRegion = selectedRegion.select(address.toRegion(true), editRegion),
                editAddress = selectedAddress.select(address.address, inputAddress),
                regionComplete = selectedRegion.select(regionComplete, this.regionComplete),
                customStreet = selectedRegion.select(isCustomStreet, customStreet),
                locationSuggest = selectedRegion.select(null, locationSuggest),
                selectRegion = selectedRegion.select(address, selectRegion),
                usedClipboard = content
            )
        }
    }

    /**
     * Does nothing if no map model is bound.
     */
    fun refreshMap() {
        mapViewModel?.loadAddressFromCurrentLocation()
    }

    fun cancelAnalyse() {
        analyseJob?.cancel()
        analyseJob = null
        Log.d("AnalyseJob", "job is cancel.")
    }

    /**
     * Deletes the address for the current addressId. Loading is hidden before the code is checked,
     * then either an error dialog is shown or DeleteAddressAction is emitted.
     */
    fun removeAddress() {
        viewModelScope.launch {
            showLoading(false)
            val response = AddressApis.deleteAddress(addressId, this)
            showHideLoading()
            if (response.code != 200) {
                showDialog(response.msg ?: "请求错误")
            } else {
                emitEvent(DeleteAddressAction)
            }
        }
    }

    /**
     * Targets of the NavigateEvent that saveAddress emits when a field fails validation.
     */
    enum class FormField {
        NAME, PHONE, REGION, STREET, ADDRESS
    }

    /**
     * Wraps one recognition run: a request coroutine and timer coroutines that are children of one
     * outer job and share the cancelled flag.
     */
    private inner class AnalyseJob(
        val analyseText: String?,
        val analyseImage: Uri?,
        val source: AnalyseSource
    ) {
        private var job: Job? = null

        /**
         * Checked before every emission, so a result or timer that resumes after cancel() emits
         * nothing even if it is past its last suspension point.
         */
        private val cancelled = AtomicBoolean(false)

        /**
         * Sets the flag first, then cancels the outer job, which also cancels its child
         * coroutines. Calling it again is harmless.
         */
        fun cancel() {
            cancelled.set(true)
            job?.let { job ->
                if (!job.isCompleted) {
                    job.cancel()
                    Log.d("AnalyseJob", "job is cancel")
                }
            }
        }

        /**
         * True only after launch() has run and while the outer job is unfinished.
         */
        fun isActive(): Boolean = job != null && job?.isCompleted == false

        /**
         * Compares the text when the job was built with text, and the image otherwise. A job with
         * neither never matches, so it never blocks a new request.
         */
        fun isSameInput(text: String?, uri: Uri?): Boolean {
            return when {
                analyseText != null -> analyseText == text
                analyseImage != null -> analyseImage == uri
                else -> false
            }
        }

        private fun isEmptyAddress(address: UserAddressBean?): Boolean {
            if (address == null) {
                return true
            }
            return address.isEmptyBean()
        }

        /**
         * Starts the outer job and its children at the same time: the request, plus either one
         * timeout or two timers depending on source.
         */
        fun launch() {
            val start = System.currentTimeMillis()
            Log.d("AnalyseJob", "launch analyse:$analyseText, source:$source")
            job = viewModelScope.launch {
                launch {
                    // Null or empty text sends the image for analysis. Otherwise the text is
                    // analysed.
                    val response: BaseResponse<UserAddressBean> = when {
                        analyseText.isNullOrEmpty() -> {
                            AddressApis.analyseAddressInfo(
                                analyseSource = null,
                                imageSrcPath = analyseImage,
                                scope = this
                            )
                        }

                        else -> {
                            AddressApis.analyseAddressText(analyseText)
                        }
                    }
                    val responseData = response.data
                    // A null errTips means success. A non-200 code gives a network-failure
                    // message, and a 200 with no usable address gives a "nothing recognised"
                    // message.
                    val errTips = when {
                        response.code != 200 -> {
                            "网络请求失败"
                        }

                        isEmptyAddress(responseData) -> {
                            "未识别到有效信息"
                        }

                        else -> {
                            null
                        }
                    }
                    // Read after the request returns, so a timeout that fired during the request
                    // suppresses the result.
                    val isCancelled = cancelled.get()
                    if (!isCancelled) {
                        Log.d(
                            "AnalyseJob",
                            "cost time:${System.currentTimeMillis() - start}ms"
                        )
                        when {
                            errTips != null -> {
                                // 剪贴板来源的识别失败不提示
                                if (source != AnalyseSource.FROM_CLIPBOARD) {
                                    emitEvent(OverdueMessage(false, message = errTips))
                                }
                            }

                            else -> {
                                // responseData is non-null here, because isEmptyAddress returned
                                // false for it.
                                emitEvent(
                                    SaveAddressEvent(
                                        content = analyseText ?: "",
                                        address = responseData!!,
                                        source = source
                                    )
                                )
                            }
                        }
                        // Marks clipboard text as used on any 200 response, even one with no
                        // address, so the same text is not analysed again.
                        if (response.code == 200 && !analyseText.isNullOrEmpty() &&
                            source == AnalyseSource.FROM_CLIPBOARD
                        ) {
                            setUsedClipboard(analyseText)
                        }
                    } else {
                        Log.d("AnalyseJob", "event was intercept, ignore.")
                    }
                    // Cancels the whole job once the result is handled, which stops any timers
                    // still waiting.
                    this@AnalyseJob.cancel()
                }
                // Clipboard runs are cut off silently after 800 ms. Text and image runs emit
                // ClearHistoryEvent at 1 s and an overdue message at 10 s if still running. For
                // example, a 3 s image analysis gets ClearHistoryEvent at 1 s and its result at 3
                // s, and the 10 s timer is then cancelled.
                when (source) {
                    AnalyseSource.FROM_CLIPBOARD -> {
                        launch {
                            delay(800)
                            Log.d("AnalyseJob", "任务超时(800ms)")
                            this@AnalyseJob.cancel()
                        }
                    }

                    else -> {
                        launch {
                            delay(1000)
                            if (!cancelled.get()) {
                                emitEvent(ClearHistoryEvent)
                            }
                        }
                        launch {
                            delay(10000)
                            if (!cancelled.get()) {
                                emitEvent(OverdueMessage(overdue = true))
                            }
                            this@AnalyseJob.cancel()
                        }
                    }
                }
            }
        }
    }

    /**
     * The full screen snapshot. Every change replaces it through copy inside updateState.
     */
    data class State(
        val pageState: ViewState,
        val editMode: Boolean,
        val analyseInfo: String?,
        val editName: String?,
        val editPhone: String?,
        val editRegion: String?,
        val editAddress: String?,
        val setDefault: Boolean,
        val regionComplete: Boolean,
        val customStreet: Boolean,
        val locationSuggest: String?,
        val selectRegion: UserAddressBean?,
        val usedClipboard: String?,
        val locationItem: AMapLocation?
    ) : UiState

    /**
     * Sets the timeouts in AnalyseJob, whether failures are shown, and whether the text is
     * recorded as used clipboard content.
     */
    enum class AnalyseSource {
        FROM_CLIPBOARD, TEXT_CONTENT, IMAGE_CONTENT
    }

    companion object
}
