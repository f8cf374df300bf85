/*
 * Requests runtime permissions through PermissionRequests builders and can show an explanation
 * popup while the request is pending. Each public entry point builds a PermissionRequest for a
 * fragment or an activity and then calls the requestPermissions extension. That extension decides
 * whether to use the popup and when to run. The wrapped callback dismisses the popup before it
 * forwards the result.
 */
package app.cache

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import util.ScreenUtil
import com.meizu.store.widget.PermissionExplainWindowUtils
import ui.permission.PermissionBuilder
import ui.permission.PermissionRequests
import ui.permission.callback.PermissionCallback
import ui.permission.request.PermissionRequest

object PermissionRequester {

    private fun createRequest(builder: PermissionBuilder, permissions: List<String>): PermissionRequest {
        return builder.request(permissions)
    }

    /**
     * 请求权限，需要时先显示权限说明弹窗
     */
    fun PermissionRequest.requestPermissions(activity: Activity, permissions: Array<String>, callback: PermissionCallback?) {
        // Stays null when no popup is wanted, so the safe calls inside action do nothing. It must
        // be assigned before action runs, because the lambda reads this variable at call time.
        var explainUtils : PermissionExplainWindowUtils? = null
        val action = {
            explainUtils?.showExplainWindow(activity, permissions)
            setCallback { isAllGranted, grantedList, deniedList ->
                explainUtils?.dismissPopup()
                callback?.onResult(isAllGranted, grantedList, deniedList)
            }
        }
        if (shouldRequest()) {
            explainUtils = PermissionExplainWindowUtils.getInstance()
            // 判断窗口是否获取焦点，获取到了直接执行请求，否则执行延时请求
            if (activity.hasWindowFocus() && !activity.isFinishing) {
                action()
            } else {
                Handler(Looper.getMainLooper()).postDelayed({
                    runAction(action)
                }, 300)
            }
        } else {
            action()
        }
    }


    private fun runAction(requestAction: () -> Unit) {
        requestAction()
    }

    /**
     * 是否需要显示权限说明弹窗
     */
    private fun shouldRequest(): Boolean{
        // False only on a fold screen at API 34 (UPSIDE_DOWN_CAKE) or higher. For example, a
        // non-fold device on API 34 still gets the popup.
        return !ScreenUtil.isFoldScreen() || Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE
    }

    fun requestForFragment(fragment: Fragment, permission: String, callback: PermissionCallback?) {
        val builder = PermissionRequests.forFragment(fragment)
        val request = createRequest(builder, listOf(permission))
        request.requestPermissions(fragment.requireActivity(), arrayOf(permission), callback)
    }

    fun requestForActivity(activity: FragmentActivity, permission: String, callback: PermissionCallback?) {
        val builder = PermissionRequests.forActivity(activity)
        val request = createRequest(builder, listOf(permission))
        request.requestPermissions(activity, arrayOf(permission), callback)
    }

    fun requestForList(activity: FragmentActivity, permissions: List<String>, callback: PermissionCallback?) {
        val builder = PermissionRequests.forActivity(activity)
        val request = createRequest(builder, permissions)
        // The array passed on mirrors the list used to build the request, so the popup covers the
        // same permissions.
        request.requestPermissions(activity, permissions.toTypedArray(), callback)
    }
}
