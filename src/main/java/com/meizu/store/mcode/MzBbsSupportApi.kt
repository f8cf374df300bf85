/*
 * Fetches community data over HTTP for the signed-in user: a configuration object, a paged points
 * flow and a task summary. Each is a suspend call that switches to the IO dispatcher and sends the
 * login cookie with fixed user-agent and version headers through one shared OkHttpClient. Each
 * parses the body into a BaseResponse through a TypeToken and accepts it only when code is 200 and
 * data is present. Network and parse exceptions become failed Result2 values carrying the
 * throwable, and the configuration is kept in memory after its first success.
 */
package com.meizu.store.mcode

import app.cache.Result2
import app.store.ParamKey
import app.store.StoreServerRedirect
import json.JsonConverter
import com.google.gson.reflect.TypeToken
import com.meizu.store.bean.BaseResponse
import com.meizu.store.bean.bbs.IntegralFlowPaging
import com.meizu.store.bean.bbs.MemberIntegralInfo
import com.meizu.store.bean.bbs.MzBbsConfigData
import com.meizu.store.login.LoginHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

object MzBbsSupportApi {
    //已获取到的配置，非空时直接返回
    private var cachedConfig: MzBbsConfigData? = null
    /**
     * ClientFactory builds the client on first access, and all three requests then reuse it;
     * Kotlin's default lazy is synchronized, so concurrent first calls still create a single
     * client.
     */
    private val httpClient: OkHttpClient by lazy(ClientFactory)

    /**
     *  获取使用说明
     */
    suspend fun getMCodeExplainUrl(): Result2<MzBbsConfigData> {
        return withContext(Dispatchers.IO) {
            // The field is read once into a local so the null check and the returned value see the
            // same snapshot.
            val cachedConfig = this@MzBbsSupportApi.cachedConfig
            if (cachedConfig != null) {
                return@withContext Result2(success = true, data = cachedConfig)
            }
            val result: Result2<MzBbsConfigData> = withContext(Dispatchers.IO) {
                val url = "https://api.community.example/myplus-qing/ug/app/start"
                val request =
                    Request.Builder().header(ParamKey.PARAMS_COOKIE.getName(), LoginHelper.getCookie())
                        .header("User-Agent", "android_app_mzstore")
                        .header("ANDROID-APP-VERSION-CODE", "50000012").url(url).get().build()
                var responseStr: String? = null
                try {
                    // execute() blocks until the response arrives, which is why this runs on
                    // Dispatchers.IO. An HTTP error status does not throw here, so its body still
                    // goes on to parsing, while a connection failure lands in the catch.
                    responseStr = httpClient.newCall(request).execute().body?.string()
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@withContext Result2(false, throwable = e)
                }
                var response: BaseResponse<MzBbsConfigData>? = null
                try {
                    // The anonymous TypeToken subclass keeps the generic argument, so the parser
                    // receives the full BaseResponse<MzBbsConfigData> type instead of an erased
                    // one.
                    val responseType = object : TypeToken<BaseResponse<MzBbsConfigData>>() {
                    }.type
                    response = JsonConverter().fromJson(responseStr, responseType)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@withContext Result2(false, throwable = e)
                }
                // For example, a body with code 401 and no data gives a failure with code 401 and
                // its msg, and a null parse result gives code 0 with no message.
                if (response == null || response.data == null || response.code != 200) {
                    return@withContext Result2(false, code = response?.code ?: 0, message = response?.msg)
                }
                Result2(true, data = response.data, code = 200)
            }
            // Only successes are stored, so after a failed fetch the next call goes back to the
            // network.
            if (result.success) {
                this@MzBbsSupportApi.cachedConfig = result.data
            }
            result
        }
    }

    suspend fun getMCodeFlow(page: Int): Result2<IntegralFlowPaging> {
        return withContext(Dispatchers.IO) {
            // The page number travels in the query string, and the POST carries an empty JSON
            // body.
            val url =
                "https://api.community.example/myplus-muc/u/user/point/flow/M_EXPERIENCE?currentPage=$page"
            val request = Request.Builder()
                .header(ParamKey.PARAMS_COOKIE.getName(), LoginHelper.getCookie())
                .header("User-Agent", "android_app_mzstore")
                .header("ANDROID-APP-VERSION-CODE", "50000012")
                .url(url).post(
                    RequestBody.create(
                        "application/json; charset=utf-8".toMediaTypeOrNull(), ""
                    )
                ).build()
            var responseStr: String? = null
            try {
                responseStr = httpClient.newCall(request).execute().body?.string()
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result2<IntegralFlowPaging>(false, throwable = e)
            }
            var response: BaseResponse<IntegralFlowPaging>? = null
            try {
                val responseType = object : TypeToken<BaseResponse<IntegralFlowPaging>>() {
                }.type
                response =
                    JsonConverter().fromJson(responseStr, responseType)
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result2<IntegralFlowPaging>(false, throwable = e)
            }
            // This uses the same acceptance rule as the configuration call: anything other than
            // code 200 with non-null data is a failure, with code 0 when nothing was parsed.
            if (response == null || response.data == null || response.code != 200) {
                return@withContext Result2<IntegralFlowPaging>(
                    false,
                    code = response?.code ?: 0,
                    message = response?.msg
                )
            }
            Result2<IntegralFlowPaging>(true, data = response.data, code = 200)
        }
    }

    /**
     * Unlike the configuration, the task summary is fetched fresh on every call; otherwise its
     * request, parsing and result mapping match getMCodeFlow without the page parameter.
     */
    suspend fun getMCodeTask(): Result2<MemberIntegralInfo> {
        return withContext(Dispatchers.IO) {
            val url = "https://api.community.example/myplus-muc/u/user/point/task/M_EXPERIENCE"
            val request = Request.Builder()
                .header(ParamKey.PARAMS_COOKIE.getName(), LoginHelper.getCookie())
                .header("User-Agent", "android_app_mzstore")
                .header("ANDROID-APP-VERSION-CODE", "50000012")
                .url(url).post(
                    RequestBody.create(
                        "application/json; charset=utf-8".toMediaTypeOrNull(), ""
                    )
                ).build()
            var responseStr: String? = null
            try {
                responseStr = httpClient.newCall(request).execute().body?.string()
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result2<MemberIntegralInfo>(false, throwable = e)
            }
            var response: BaseResponse<MemberIntegralInfo>? = null
            try {
                val responseType = object : TypeToken<BaseResponse<MemberIntegralInfo>>() {
                }.type
                response =
                    JsonConverter().fromJson(responseStr, responseType)
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result2<MemberIntegralInfo>(false, throwable = e)
            }
            if (response == null || response.data == null || response.code != 200) {
                return@withContext Result2<MemberIntegralInfo>(
                    false,
                    code = response?.code ?: 0,
                    message = response?.msg
                )
            }
            Result2<MemberIntegralInfo>(true, data = response.data, code = 200)
        }
    }

    /**
     * This acts as the initializer passed to lazy, and the StoreServerRedirect interceptor it adds
     * applies to every request sent through httpClient.
     */
    private object ClientFactory : () -> OkHttpClient {
        override fun invoke(): OkHttpClient = OkHttpClient.Builder().addInterceptor(StoreServerRedirect()).build()
    }

}
