/*
 * Runs a points sign-in request behind a loading dialog and closes itself once the request ends.
 * onCreate shows a cancelable dialog whose dismissal finishes the activity, then posts the sid and
 * uid to the sign-in URL. Each callback either posts MessageSignInComplete or shows a toast, and
 * then finishes. onDestroy calls cancelRequests on the helper and dismisses the dialog.
 */
package com.meizu.store.activity

import android.os.Bundle
import android.widget.Toast
import app.store.ApiUrl
import app.store.ParamKey
import network.ApiError
import com.meizu.store.bean.message.MessageSignInComplete
import com.meizu.store.login.LoginHelper
import com.meizu.store.net.response.points.PointsSignResponse
import com.meizu.store.networkhelper.PointsSignHelper
import com.meizu.store.networkhelper.ResultCallback
import com.meizu.store.widget.LoadingDialog
import org.greenrobot.eventbus.EventBus

class ProxySignInActivity : BaseActivity() {
    private val requestHelper = PointsSignHelper()
    private var loadingDialog: LoadingDialog? = null

    private fun requestSignIn() {
        val params = mutableMapOf<String, String>()
        params[ParamKey.PARAMS_SID.getName()] = LoginHelper.getSid()
        params[ParamKey.PARAMS_UID.getName()] = LoginHelper.getUidString()
        requestHelper.postWithParams(ApiUrl.APP_GET_POINTS_SIGN_URL.getUrl(),
            params,
            object : ResultCallback<PointsSignResponse> {
                override fun onSuccess(data: PointsSignResponse) {
                    // Only response code 6000 posts the completion event to EventBus subscribers.
                    // Any other code shows the server message, or a fixed fallback text when that
                    // message is null.
                    if (data.code == 6000) {
                        EventBus.getDefault().post(MessageSignInComplete())
                    } else {
                        val message = data.message ?: "签到失败"
                        Toast.makeText(this@ProxySignInActivity, message, Toast.LENGTH_SHORT).show()
                    }
                    // Both branches reach this call, so the activity closes after any response.
                    finish()
                }

                override fun onFailure(error: ApiError) {
                    Toast.makeText(this@ProxySignInActivity, "签到失败", Toast.LENGTH_SHORT).show()
                    finish()
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = LoadingDialog(this).apply {
            setCancelable(true)
            // Because the dialog is cancelable, a back press dismisses it and this listener
            // finishes the activity, even while the request is still pending.
            setOnDismissListener {
                finish()
            }
            show()
        }
        requestSignIn()

    }

    override fun onDestroy() {
        super.onDestroy()
        requestHelper.cancelRequests()
        loadingDialog?.dismiss()
        loadingDialog = null
    }

}
