/*
 * Caches tip-off options in one process-wide LiveData filled by a single network fetch.
 * fetchOptions starts the request only while the value is still null. The callback then stores the
 * result, or an empty list on failure, and observers of getTipOffOptions receive it.
 * getOptionsOrEmpty and hasOptions read the current value without fetching.
 */
package evaluate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import network.ApiError
import app.store.ApiUrl
import com.meizu.store.bean.evaluate.ProductEvaluateTipOffOption
import com.meizu.store.networkhelper.EvaluationTipOffOptionFetchHelper
import com.meizu.store.networkhelper.ResultCallback

object TipOffOptionsStore {
    private val tipOffOptions =
        MutableLiveData<List<ProductEvaluateTipOffOption>>()

    private class TipOffOptionsCallback : ResultCallback<List<ProductEvaluateTipOffOption>> {
        override fun onFailure(error: ApiError) {
            tipOffOptions.value = emptyList()
        }

        override fun onSuccess(data: List<ProductEvaluateTipOffOption>) {
            tipOffOptions.value = data
        }
    }

    fun getTipOffOptions(): LiveData<List<ProductEvaluateTipOffOption>> {
        return tipOffOptions
    }

    fun getOptionsOrEmpty(): List<ProductEvaluateTipOffOption> {
        return tipOffOptions.value ?: emptyList()
    }

    fun hasOptions(): Boolean {
        return !tipOffOptions.value.isNullOrEmpty()
    }

    /**
     * Any stored value, including the empty list left by a failed request, stops later calls from
     * fetching again.
     */
    fun fetchOptions() {
        if (tipOffOptions.value != null) {
            return
        }
        EvaluationTipOffOptionFetchHelper().get(
            ApiUrl.GET_EVALUATE_TIP_OFF_OPTIONS.url,
            TipOffOptionsCallback()
        )
    }
}
