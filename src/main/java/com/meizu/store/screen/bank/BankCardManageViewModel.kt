/*
 * Loads the user's bound bank cards and unbinds a card through network helpers, sending each
 * request with the login cookie as a header and reporting progress as LoadingResult values through
 * LiveData. Card loading reuses one long-lived LiveData that the screen observes, while every
 * unbind call returns a fresh LiveData for that request alone. Results arrive from callbacks via
 * postValue, which accepts calls from any thread and hands the value to observers on the main
 * thread.
 */
package com.meizu.store.screen.bank

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cache.LoadingResult
import app.store.ApiUrl
import app.store.ParamKey
import network.ApiError
import com.meizu.store.bean.BaseResponse
import com.meizu.store.bean.detail.StoreBankCardItem
import com.meizu.store.login.LoginHelper
import com.meizu.store.networkhelper.GetBindBankCardNetHelper
import com.meizu.store.networkhelper.ResultCallback
import com.meizu.store.networkhelper.UnbindBankCardNetHelper

class BankCardManageViewModel(application: Application) : AndroidViewModel(application) {

    private val cardsLiveData = MutableLiveData<LoadingResult<List<StoreBankCardItem>>>()

    val cards: LiveData<LoadingResult<List<StoreBankCardItem>>>
        get() = cardsLiveData

    /**
     * Maps the unbind response to a result: code 200 is success, any other code fails carrying the
     * server's msg, and a network failure fails with no message, so the screen shows no toast for
     * it.
     */
    class UnbindCallback(private val liveData: MutableLiveData<LoadingResult<Any>>) :
        ResultCallback<BaseResponse<Any>> {
        override fun onSuccess(data: BaseResponse<Any>) {
            if (data.code == 200) {
                liveData.postValue(LoadingResult(true))
            } else {
                liveData.postValue(LoadingResult(false, message = data.msg))
            }
        }

        override fun onFailure(error: ApiError) {
            liveData.postValue(LoadingResult(false))
        }
    }

    fun unbindCard(item: StoreBankCardItem): LiveData<LoadingResult<Any>> {
        val liveData: MutableLiveData<LoadingResult<Any>> = MutableLiveData()
        // Set with value, not postValue, before the request, so an observer attached right after
        // the call sees the loading state first.
        liveData.value = LoadingResult(isLoading = true)
        val netHelper = UnbindBankCardNetHelper()
        val paramsMap = mutableMapOf(ParamKey.PARAMS_COOKIE.getName() to LoginHelper.getCookiesString())
        val params = mutableMapOf("bankCardId" to item.id.toString())
        netHelper.postWithParamsAndHeaders(
            ApiUrl.UNBIND_BANK_CARD.url,
            paramsMap,
            params,
            UnbindCallback(liveData)
        )
        return liveData
    }

    fun loadCards() {
        cardsLiveData.value = LoadingResult(isLoading = true)
        val netHelper = GetBindBankCardNetHelper()
        val paramsMap = mutableMapOf(ParamKey.PARAMS_COOKIE.getName() to LoginHelper.getCookiesString())

        netHelper.postWithParamsAndHeaders(
            ApiUrl.GET_BIND_BANK_CARD.url,
            paramsMap,
            null,
            object : ResultCallback<List<StoreBankCardItem>> {
                override fun onSuccess(data: List<StoreBankCardItem>) {
                    cardsLiveData.postValue(LoadingResult(true, data))
                }

                override fun onFailure(error: ApiError) {
                    cardsLiveData.postValue(LoadingResult(false))
                }
            })

    }
}
