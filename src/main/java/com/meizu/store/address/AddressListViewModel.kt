/*
 * Fetches the user's addresses from AddressApis and changes the default address, publishing
 * results as State updates tagged with events that AddressListActivity collects. loadAddresses
 * moves the page from SuccessState to ErrorState or InfoState, then reports through ActiveState
 * whether any address is old. setDefaultAddress edits the existing AddressInfoState items in place
 * and sends an IndexChange with the previous and new default positions.
 */
package com.meizu.store.address

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.ui.model.UiState
import app.ui.model.ViewState
import com.meizu.store.arch.StateViewModel
import com.meizu.store.networkhelper.AddressApis
import kotlinx.coroutines.launch

class AddressListViewModel(
    application: Application
) : StateViewModel<AddressListViewModel.State>(application) {

    companion object {
    }

    /**
     * addressList stays null until the first successful load; a failed load keeps whatever list
     * was there before.
     */
    data class State(
        val pageUiState: ViewState,
        val addressList: MutableList<AddressInfoState>?
    ) : UiState

    override fun createInitialState(): State {
        return State(
            pageUiState = ViewState.SuccessState(),
            addressList = null
        )
    }

    fun loadAddresses() {
        // Every state update here is tagged ClearSearchAction, which the activity treats as a cue
        // to render the full state.
        updateState(
            ClearSearchAction
        ) {
            copy(
                pageUiState = ViewState.SuccessState()
            )
        }
        viewModelScope.launch {
            val response = AddressApis.getAddressList()
            if (response.code != 200) {
                updateState(
                    ClearSearchAction
                ) {
                    copy(
                        pageUiState = ViewState.ErrorState(response.code, response.msg)
                    )
                }
                return@launch
            }
            // This flag is set during mapping if any address has isOld == 1, so isOld values 0, 1,
            // 0 produce ActiveState(true). If data is null, addressList is null and the flag stays
            // false.
            var hasOld = false
            val addressList = response.data?.map { 
                if (it.isOld == 1) hasOld = true
                AddressInfoState(
                    addressId = it.id,
                    name = it.receiver,
                    phone = it.telNumber,
                    address = it.completeAddress,
                    isDefault = it.isDefault == 1,
                    isOld = it.isOld,
                    source = it
                )
            }
            updateState(ClearSearchAction) {
                copy(
                    pageUiState = ViewState.InfoState(),
                    addressList = addressList?.toMutableList()
                )
            }
            sendEvent(ActiveState(hasOld))
        }
    }

    fun setDefaultAddress(infoState: AddressInfoState) {
        // An address that is already the default needs no request.
        if (infoState.isDefault) return
        viewModelScope.launch {
            showLoading(true)
            // Both positions are captured before the request, and each falls back to -1 if the
            // list is null or nothing matches. With the default at 2 and the tapped item at 0, the
            // event is IndexChange(2, 0).
            val prevIndex = this@AddressListViewModel.currentState.addressList?.indexOfFirst { it.isDefault } ?: -1
            val currIndex = this@AddressListViewModel.currentState.addressList?.indexOfFirst { it.addressId == infoState.addressId } ?: -1
            val response = AddressApis.setAddressDefault(infoState.addressId, this)
            if (response.code != 200) {
                showToast(response.msg ?: "请求失败")
                return@launch
            }
            // The flags are changed on the existing objects and no new State is produced, so only
            // the IndexChange event prompts a redraw. getOrNull skips an index of -1.
            currentState.addressList?.let { dataSet ->
                dataSet.getOrNull(prevIndex)?.isDefault = false
                dataSet.getOrNull(currIndex)?.isDefault = true
            }
            showHideLoading()
            sendEvent(IndexChange(prevIndex, currIndex))
        }
    }
}
