/*
 * Suspend functions that call the store server to add, change, delete and set the default for a
 * user's shipping addresses, list them, fetch one address and region data, and parse free text or
 * an image into an address. Each one bridges a callback API into a coroutine with suspendCoroutine
 * and resumes with the parsed BaseResponse, or with a response whose code is -1 and whose message
 * comes from the error. Write calls first run getCsrfParam, then send the login cookies joined
 * with the returned cookie and the CSRF token, either directly in addUserAddress or through
 * executeRequest. Plain reads send only the login cookies, through BaseApiClient, or through the
 * shared lazily built OkHttpClient in analyseAddressText.
 */
package com.meizu.store.networkhelper

import android.net.Uri
import api.ApiUrls
import api.CookieKeys
import com.google.gson.reflect.TypeToken
import com.meizu.store.application.MApplication
import com.meizu.store.bean.BaseResponse
import com.meizu.store.bean.address.AddressDataRequest
import com.meizu.store.bean.address.AddressRegionResponse
import com.meizu.store.bean.address.UserAddressBean
import com.meizu.store.login.LoginHelper
import network.ApiError
import java.io.IOException
import java.lang.reflect.Type
import json.JsonConverter
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.cache.ImageUtils
import app.store.StoreServerRedirect
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

object AddressApis {

    /**
     * The client is built on first use by analyseAddressText or executeRequest and then reused, so
     * the StoreServerRedirect interceptor applies to every call made through it; Kotlin's default
     * lazy is synchronized, so concurrent first calls still build one client.
     */
    private val httpClientLazy = lazy { OkHttpClient.Builder().addInterceptor(StoreServerRedirect()).build() }

    /**
     * Holds what getCsrfParam reads from the CSRF endpoint's response: the X-CSRF-TOKEN header
     * value and the Set-Cookie header value, which may be an empty string.
     */
    class CsrfCredentials(
        val token: String,
        val cookie: String,
    )

    /**
     * Both analyseAddressText and executeRequest go through this accessor, so they share the lazy
     * client above.
     */
    private fun getHttpClient(): OkHttpClient = httpClientLazy.value

    /**
     * 新增收获地址
     */
    suspend fun addUserAddress(
        addressDataRequest: AddressDataRequest,
        scope: CoroutineScope
    ): BaseResponse<Long> = suspendCoroutine { continuation ->
        scope.launch {
            // If the CSRF fetch did not return code 200, its code and message are passed straight
            // to the caller and the address request is never sent.
            val csrfParam = getCsrfParam()
            if (csrfParam.code != 200) {
                continuation.resume(BaseResponse(code = csrfParam.code, msg = csrfParam.msg))
                return@launch
            }
            // The server cookie is appended to the login cookies with "; ", so login cookies "a=1"
            // and a returned cookie "b=2" give the header value "a=1; b=2".
            val cookie = StringBuilder(LoginHelper.getCookiesString())
                cookie.append(
                    "; ${csrfParam.data?.cookie}"
                )
            // The anonymous TypeToken subclass keeps the full generic type BaseResponse<Long> at
            // runtime, which a plain class literal would lose to erasure.
            val baseClient = object : BaseApiClient<BaseResponse<Long>>() {
                override fun parseBody(response: String): BaseResponse<Long> {
                    return gson.fromJson(
                        response,
                        object : TypeToken<BaseResponse<Long>>() {}.type
                    )
                }
            }
            // Unlike executeRequest, this path also sends X-CSRF-HEADER and sends the body as JSON
            // instead of a form; header names in HTTP are matched without regard to case.
            val headers = mutableMapOf<String, String>()
            headers["X-CSRF-TOKEN"] = (csrfParam.data?.token ?: "")
            headers["X-CSRF-PARAM"] = "_csrf"
            headers["X-CSRF-HEADER"] = "X-CSRF-TOKEN"
            headers[CookieKeys.PARAMS_COOKIE.getName()] = cookie.toString()
            // postJsonWithHeaders serialises the request object as the JSON body; the callback
            // below resumes the suspended caller.
            baseClient.postJsonWithHeaders(
                ApiUrls.ADD_USER_ADDRESS.url,
                addressDataRequest,
                headers,
                object : ResultCallback<BaseResponse<Long>> {
                    // Transport or client errors are folded into a BaseResponse with code -1, so
                    // callers check the code and never see an exception from here.
                    override fun onFailure(error: ApiError) {
                        continuation.resume(
                            BaseResponse(
                                code = -1,
                                msg = error.message ?: "",
                            )
                        )
                    }

                    override fun onSuccess(data: BaseResponse<Long>) {
                        continuation.resume(data)
                    }
                }
            )
        }
    }

    /**
     * 更新收获地址
     */
    suspend fun modifyUserAddress(
        addressDataRequest: AddressDataRequest,
        scope: CoroutineScope
    ): BaseResponse<Any> = executeRequest(
            scope
        ) { builder, csrfCredentials ->
            val url = ApiUrls.MODIFY_USER_ADDRESS.url
            builder.url(url)
            // The id and isDefault fields are always sent, and receiver, telNumber and provinceId
            // are sent as empty strings when null, so the server always receives these five
            // fields.
            val formBody = FormBody.Builder()
            formBody.add("id", addressDataRequest.id.toString())
            formBody.add("isDefault", addressDataRequest.isDefault.toString())
            formBody.add("receiver", addressDataRequest.receiver ?: "")
            formBody.add("telNumber", addressDataRequest.telNumber ?: "")
            formBody.add("provinceId", addressDataRequest.provinceId ?: "")
            // The region and street fields are left out of the form entirely when null or empty,
            // so a blank cityId is absent from the form rather than sent as "cityId=".
            addressDataRequest.cityId?.takeIf { it.isNotEmpty() }?.let { formBody.add("cityId", it) }
            addressDataRequest.areaId?.takeIf { it.isNotEmpty() }?.let { formBody.add("areaId", it) }
            addressDataRequest.townId?.takeIf { it.isNotEmpty() }?.let { formBody.add("townId", it) }
            addressDataRequest.town?.takeIf { it.isNotEmpty() }?.let { formBody.add("town", it) }
            addressDataRequest.address?.takeIf { it.isNotEmpty() }?.let { formBody.add("address", it) }
            builder.post(formBody.build())
            // The returned Type tells executeRequest how to parse the response into
            // BaseResponse<Any>.
            object : TypeToken<BaseResponse<Any>>() {}.type
        }

    /**
     * 分析收获地址的信息
     */
    suspend fun analyseAddressInfo(analyseSource: String?, imageSrcPath: Uri?, scope: CoroutineScope): BaseResponse<UserAddressBean> {
        // Text takes priority: when analyseSource is non-empty the image is ignored, and the image
        // is used only when the text is null or empty.
        return this.executeRequest(scope) { builder, csrfCredentials ->
                val multipartBuilder =  MultipartBody.Builder().setType(MultipartBody.FORM)
                if (!analyseSource.isNullOrEmpty()){
                    multipartBuilder.addFormDataPart(
                        name = "address",
                        value = analyseSource
                    )
                }else if (imageSrcPath != null){
                    // The image is read through the application context; if loading yields null,
                    // an empty byte array is posted as the image part, still labelled image/jpeg.
                    val bytes = ImageUtils.loadImageBytes(MApplication.getInstance(), imageSrcPath)
                    multipartBuilder.addFormDataPart(
                        name = "image",
                        filename = "image_file",
                        body = (bytes ?: byteArrayOf())
                            .toRequestBody("image/jpeg".toMediaTypeOrNull())
                    )
                }
                // Setting the URL here is required, because executeRequest builds the request only
                // after this lambda returns.
                builder.url(ApiUrls.ANALYSE_ADDRESS_INFO.url)
                    .post(multipartBuilder.build())
                object : TypeToken<BaseResponse<UserAddressBean>>(){}.type
            }
    }

    /**
     * 分析收货地址（纯地址文本）
     */
    suspend fun analyseAddressText(
        analyseSource: String
    ): BaseResponse<UserAddressBean> {
        // Unlike the other address calls, this GET needs no CSRF step and sends only the login
        // cookies, using the shared OkHttpClient directly.
        return suspendCoroutine { continuation ->
            // 地址文本作为查询参数，需要编码
            val url = ApiUrls.ANALYSE_ADDRESS_TEXT.url + "?address=${Uri.encode(analyseSource)}"
            // Uri.encode percent-encodes the text, so "a b" becomes "a%20b" in the query string.
            val builder = Request.Builder()
                .get()
                .header(CookieKeys.PARAMS_COOKIE.getName(), LoginHelper.getCookiesString())
            val request = builder.url(url)
                .build()
            val call = getHttpClient().newCall(request)
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    continuation.resume(BaseResponse<UserAddressBean>(code = -1, msg = e.message))
                }

                // Runs on OkHttp's callback thread; resuming from here continues the caller in
                // whatever context its coroutine uses.
                override fun onResponse(call: Call, response: Response) {
                    val responseType = object : TypeToken<BaseResponse<UserAddressBean>>() {}.type
                    val result = try {
                        val body = response.body?.string()
                        // Any exception from reading the body or parsing it, including the
                        // non-null assertion when the converter returns null, is caught below and
                        // turned into code -1 with the exception message.
                        JsonConverter().fromJson<BaseResponse<UserAddressBean>>(body, responseType)!!
                    } catch (e: Exception) {
                        BaseResponse<UserAddressBean>(code = -1, msg = e.message)
                    }
                    continuation.resume(result)
                }

            })
        }
    }

    /**
     * 删除收获地址
     */
    suspend fun deleteAddress(addressId: Long, scope: CoroutineScope): BaseResponse<Any>{
        // Goes through executeRequest, so the CSRF token is sent both as a header and as the _csrf
        // form field below.
        return this.executeRequest(scope) { builder, csrfCredentials ->
                val formBody = FormBody.Builder()
                formBody.add("addressId", addressId.toString())
                // The token comes from the lambda argument; executeRequest reaches this lambda
                // only after a code-200 CSRF result, and getCsrfParam attaches credentials to
                // every code-200 result it returns.
                formBody.add("_csrf", csrfCredentials?.token ?: "")
                builder.url(ApiUrls.DELETE_USER_ADDRESS.url)
                    .post(formBody.build())
                object : TypeToken<BaseResponse<Any>>(){}.type
            }
    }

    /**
     * 修改默认收获地址
     */
    suspend fun setAddressDefault(addressId: Long, scope: CoroutineScope): BaseResponse<Any> {
        // Same flow as deleteAddress: the CSRF token goes in both the header and the _csrf form
        // field, and only the endpoint differs.
        return this.executeRequest(scope) { builder, csrfCredentials ->
                val formBody = FormBody.Builder()
                formBody.add("addressId", addressId.toString())
                formBody.add("_csrf", csrfCredentials?.token ?: "")
                builder.url(ApiUrls.SET_DEFAULT_ADDRESS.url)
                    .post(formBody.build())
                object : TypeToken<BaseResponse<Any>>(){}.type
            }
    }
    /**
     * Fetches one address by id as a query parameter; on failure the message falls back to "请求失败"
     * when the error has none.
     */
    suspend fun getAddressDetail(id: Long): BaseResponse<UserAddressBean> {
        return suspendCoroutine { continuation ->
            val baseClient = object : BaseApiClient<BaseResponse<UserAddressBean>>() {
                override fun parseBody(response: String): BaseResponse<UserAddressBean> {
                    return gson.fromJson(
                        response,
                        object : TypeToken<BaseResponse<UserAddressBean>>() {}.type
                    )
                }
            }
            val queryParam = mutableMapOf<String, String>()
            queryParam["id"] = id.toString()
            val headers = mutableMapOf<String, String>()
            headers[CookieKeys.PARAMS_COOKIE.getName()] = LoginHelper.getCookiesString()
            baseClient.getWithParamsAndHeaders(
                ApiUrls.GET_USER_ADDRESS_DETAIL.url,
                headers,
                queryParam,
                object : ResultCallback<BaseResponse<UserAddressBean>> {
                    override fun onFailure(error: ApiError) {
                        continuation.resume(
                            BaseResponse(
                                code = -1,
                                msg = (error.message ?: "请求失败")
                            )
                        )
                    }

                    override fun onSuccess(data: BaseResponse<UserAddressBean>) {
                        continuation.resume(data)
                    }
                }
            )
        }
    }

    /**
     * 获取收获地址列表
     */
    suspend fun getAddressList(): BaseResponse<List<UserAddressBean>> {
        // Lists the user's addresses with no query parameters; on failure the message falls back
        // to an empty string.
        return suspendCoroutine { continuation ->
            val baseClient = object : BaseApiClient<BaseResponse<List<UserAddressBean>>>() {
                override fun parseBody(response: String): BaseResponse<List<UserAddressBean>> {
                    return gson.fromJson(
                        response,
                        object : TypeToken<BaseResponse<List<UserAddressBean>>>() {}.type
                    )
                }
            }
            val headers = mutableMapOf<String, String>()
            headers[CookieKeys.PARAMS_COOKIE.getName()] = LoginHelper.getCookiesString()
            baseClient.getWithParamsAndHeaders(
                ApiUrls.GET_USER_ADDRESS_LIST.url,
                headers,
                null,
                object : ResultCallback<BaseResponse<List<UserAddressBean>>> {
                    override fun onFailure(error: ApiError) {
                        continuation.resume(
                            BaseResponse(
                                code = -1,
                                msg = (error.message ?: "")
                            )
                        )
                    }

                    override fun onSuccess(data: BaseResponse<List<UserAddressBean>>) {
                        continuation.resume(data)
                    }
                }
            )
        }
    }


    /**
     * 获取地区数据
     */
    suspend fun getRegionData(id: Long): AddressRegionResponse {
        // Region data is parsed with a plain class literal, because AddressRegionResponse is not
        // generic.
        return suspendCoroutine { continuation ->
            val baseClient = object : BaseApiClient<AddressRegionResponse>(){
                override fun parseBody(response: String): AddressRegionResponse {
                    return gson.fromJson(
                        response,
                        AddressRegionResponse::class.java
                    )
                }
            }
            // The id is appended as a path segment, so id 44 gives "<region url>/44".
            val url = ApiUrls.GET_REGION_DATA.url.plus("/${id}")
            baseClient.get(
                url,
                object : ResultCallback<AddressRegionResponse> {
                    // Failures are reported through the response's success flag and message rather
                    // than a numeric code.
                    override fun onFailure(error: ApiError) {
                        continuation.resume(
                            AddressRegionResponse(
                                success = false,
                                msg = error.message
                            )
                        )
                    }

                    override fun onSuccess(data: AddressRegionResponse) {
                        continuation.resume(data)
                    }
                }
            )
        }
    }

    /**
     * Reads the CSRF token and cookie from the response headers instead of the body, so it uses a
     * HeadersResponseHandler whose deliver method receives both the parsed body and the headers.
     */
    private suspend fun getCsrfParam(): BaseResponse<CsrfCredentials> {
        return suspendCoroutine { continuation ->
            val baseClient = object : BaseApiClient<BaseResponse<String>>() {
                override fun parseBody(response: String): BaseResponse<String> {
                    return gson.fromJson(
                        response,
                        object : TypeToken<BaseResponse<String>>() {}.type
                    )
                }
            }
            val headers = mutableMapOf<String, String>()
            headers[CookieKeys.PARAMS_COOKIE.getName()] = LoginHelper.getCookiesString()
            baseClient.getWithParamsAndHeaders(
                ApiUrls.GET_CSRF_PARAM.url,
                headers,
                null,
                object : HeadersResponseHandler<BaseResponse<String>> {
                    override fun onFailure(error: ApiError) {
                        continuation.resume(
                            BaseResponse(
                                code = -1,
                                msg = error.message ?: "请求失败"
                            )
                        )
                    }

                    // The result is produced in deliver, which also has the headers; this method
                    // leaves the continuation alone.
                    override fun onSuccess(data: BaseResponse<String>) {
                    }

                    override fun deliver(
                        data: BaseResponse<String>,
                        headers: Map<String, String?>
                    ) {
                        val token = headers["X-CSRF-TOKEN"]
                        val cookies = headers["Set-Cookie"] ?: ""
                        // Credentials are returned only when the body code is 200 and the
                        // X-CSRF-TOKEN header is non-empty. Set-Cookie falls back to an empty
                        // string. Otherwise the body's own code and msg are passed on.
                        if (data.code == 200 && !token.isNullOrEmpty()) {
                            continuation.resume(
                                BaseResponse(
                                    code = 200,
                                    data = CsrfCredentials(
                                        token = token,
                                        cookie = cookies
                                    )
                                )
                            )
                        } else {
                            continuation.resume(
                                BaseResponse(
                                    code = data.code,
                                    msg = data.msg
                                )
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Shared path for the write calls: fetch CSRF credentials, set the cookie and CSRF headers,
     * let the caller's lambda set the URL and body and return the response Type, then send the
     * request on the shared client and parse the response with that Type.
     */
    private suspend fun <T> executeRequest(
        scope: CoroutineScope,
        requestBuilder: suspend (
            Request.Builder,
            csrfCredentials: CsrfCredentials?
        ) -> Type
    ): BaseResponse<T> = suspendCoroutine { continuation ->
            scope.launch {
                // A CSRF result other than 200 ends the call with that code and message, so
                // requestBuilder is never invoked and nothing is sent.
                val csrfParam = getCsrfParam()
                if (csrfParam.code != 200) {
                    continuation.resume(
                        BaseResponse<T>(
                            code = csrfParam.code,
                            msg = csrfParam.msg
                        )
                    )
                    return@launch
                }
                // Joins the login cookies and the server cookie with "; ", the same way
                // addUserAddress does.
                val cookie = StringBuilder(LoginHelper.getCookiesString())
                    cookie.append(
                        "; ${csrfParam.data?.cookie}"
                    )


                // Headers are set before requestBuilder runs, so the lambda can add to them or
                // override them; both the headers and the lambda's form fields carry the same
                // token.
                val builder = Request.Builder()
                builder.header(CookieKeys.PARAMS_COOKIE.getName(), cookie.toString())
                builder.header("X-Csrf-Token", csrfParam.data?.token ?: "")
                builder.header("X-Csrf-Param", "_csrf")
                // The lambda must call builder.url, because OkHttp's Request.Builder.build throws
                // when no URL has been set.
                val responseType = requestBuilder(
                    builder,
                    csrfParam.data
                )
                val request = builder.build()

                // The call is enqueued, so this coroutine finishes right away, and the caller
                // stays suspended until one of the callbacks below resumes it.
                getHttpClient().newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        continuation.resume(BaseResponse<T>(code = -1, msg = e.message ?: ""))
                    }

                    override fun onResponse(call: Call, response: Response) {
                        val result: BaseResponse<T> = try {
                            val body = response.body?.string()
                            // T is erased at runtime, so the Type returned by requestBuilder is
                            // what tells the converter the concrete response shape.
                            val parsed = JsonConverter().fromJson<BaseResponse<T>>(body, responseType)
                            // Copies the code, message and data into a new BaseResponse, passing
                            // null for the fourth constructor argument.
                            BaseResponse<T>(parsed.code, parsed.msg, parsed.data, null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            BaseResponse<T>(code = -1, msg = e.message ?: "")
                        }
                        continuation.resume(result)
                    }
                })
            }
        }
}
