/*
 * Tracks and collects user consent to the privacy policy and user agreement through the policy
 * SDK, and records each answer in a lazily created PolicyConsentManager. Public entry points read
 * consent through the nested PolicyState, show first-run, update, basic-mode or withdrawal
 * dialogs, and report clicks back through caller lambdas. checkPolicyUpdates queries both policy
 * keys on two worker threads, each blocking until the SDK answers. Once both have answered, it
 * posts one combined update dialog to the main looper. The SDK receives its ids, version and local
 * policy URLs only in initSdk, which every dialog and check relies on.
 */
package policy

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.meizu.store.R
import app.cache.toJson2
import com.meizu.flyme.policy.sdk.PolicySdk
import com.meizu.flyme.policy.sdk.bean.PolicySdkResultBean
import com.meizu.flyme.policy.sdk.dialog.PolicyPermissionDialogBuilder
import com.meizu.flyme.policy.sdk.util.PolicySdkNetworkUtil
import com.meizu.flyme.policy.sdk.util.PolicySdkToolsUtils
import flyme.support.v7.app.AlertDialog
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/**
 * PolicyManager - 隐私协议与用户协议管理类
 *
 * 功能概述：
 * - 初始化SDK
 * - 显示隐私政策/用户协议对话框
 * - 检查协议更新情况
 * - 处理用户协议同意/撤回流程
 * - 提供协议状态检查接口
 */

object PolicyManager {
    private val TAG = PolicyManager::class.java.simpleName

    /**
     * Gives Java callers a plain static field that refers to this object.
     */
    @JvmField
    val instance: PolicyManager = this

    // SDK配置
    private var appId = "YOUR_APP_ID"
    private var appKey = "YOUR_APP_KEY"
    private var sdkVersion = "4.16.0"
    /**
     * The literal keys "up" and "pp" are also written directly in PolicyState and in the
     * basic-mode dialogs, so a changed key here would no longer match those places.
     */
    private var userPolicyKey = "up"
    private var userPolicyUrl = "file:////android_asset/up_7.html"
    private var privacyPolicyKey = "pp"
    private var privacyPolicyUrl = "file:////android_asset/pp_23.html"

    // 使用by lazy延迟初始化PolicyConsentManager
    private val store by lazy { PolicyConsentManager() }

    /**
     * 初始化SDK
     * @param application 应用的主类
     */
    fun initSdk(application: Application) {
        Log.d(TAG, "initSDK")
        // Maps each policy key to its bundled page so the SDK can open the local text for that
        // key.
        val urlMap = HashMap<String, String>()
        urlMap[userPolicyKey] = userPolicyUrl
        urlMap[privacyPolicyKey] = privacyPolicyUrl
        PolicySdk.initSDK(application, appId, appKey, sdkVersion, urlMap)
    }

    /**
     * 显示隐私政策更新对话框
     * @param context 上下文
     * @param category 需要更新的协议类别列表
     * @param callback 用户操作结果回调
     */
    private fun showUpdateDialog(
        context: Context,
        category: List<String>,
        callback: (Pair<List<String>, Boolean>) -> Unit
    ) {
        try {
            val ppName = "《${context.getString(R.string.string_pp)}》"
            val userName = "《${context.getString(R.string.string_up)}》"
            // Picks the name shown in the message: both keys give "《pp》 和 《up》", a list containing
            // pp gives only the privacy name, and any other list (only up, or empty) gives the
            // user-agreement name.
            val ppAndUpName = if (category.containsAll(listOf(privacyPolicyKey, userPolicyKey))) {
                ppName + " 和 " + userName
            } else {
                if (category.contains(privacyPolicyKey)) ppName else userName
            }

            // The chosen name is formatted into R.string.policy_update, and clickable spans are
            // then placed over the names found in that text.
            val content = context.getString(R.string.policy_update, ppAndUpName)
            val spannable = SpannableStringBuilder().apply { append(content) }

            // 为隐私政策和用户协议添加点击事件
            listOf(
                Pair(ppName, privacyPolicyKey),
                Pair(userName, userPolicyKey)
            ).forEach { (name, key) ->
                val start = spannable.indexOf(name)
                // indexOf finds only the first occurrence and returns -1 when the name is absent,
                // for example the privacy name when only "up" is updated, so no span is set for
                // that name.
                if (start != -1) {
                    spannable.setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // Strips the 《》 brackets so the SDK receives the bare title for
                                // the page it opens.
                                val s = name.replace("《", "").replace("》", "")
                                PolicySdk.openPolicyByMethod(context, true, s, key)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                // Draws the links as coloured text without an underline.
                                ds.isUnderlineText = false
                                ds.color = ContextCompat.getColor(context, R.color.widget_battery_text_color)
                            }
                        },
                        start,
                        start + name.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            }

            // The listener passes the SDK's value together with the unchanged category list, so
            // callers learn which keys the answer covers.
            val updateDialog = PolicySdk.showNewestDialog(
                context, "", context.getString(R.string.title_tip),
                category.toTypedArray(), true, spannable,
                context.getString(R.string.disagree), context.getString(R.string.agree),
                object : PolicyPermissionDialogBuilder.OnPermissionClickListener {
                    override fun onPermissionClick(dialog: DialogInterface?, isAlwaysDenied: Boolean, value: Boolean) {
                        super.onPermissionClick(dialog, isAlwaysDenied, value)
                        callback(Pair(category, value))
                    }
                }
            )
            updateDialog.show()
        } catch (e: Exception) {
            // Any exception while building or showing the dialog ends up here, and callback is not
            // invoked in that case.
            e.printStackTrace()
        }
    }

    /**
     * 显示隐私政策对话框
     * @param context 上下文
     * @param openBaseMode 拒绝时是否继续显示基础模式对话框
     * @param doClickListener 点击回调
     * @return 显示的对话框
     */
    private fun showPolicyDialog(
        context: Context,
        openBaseMode: Boolean = true,
        doClickListener: (Boolean, Boolean) -> Unit = { _, _ -> }
    ): AlertDialog? {
        // dialog is null when building it threw, and in that case nothing is shown.
        val dialog = try {
            val title = context.getString(R.string.title_tip)
            val description = PolicyTextBuilder.buildPolicyText(context)
            val permissions = arrayOf(privacyPolicyKey, userPolicyKey)
            PolicySdk.showCustomPolicyDialogRecord(
                context, true, null, null,
                title, "", description, permissions, "",
                object : PolicyPermissionDialogBuilder.OnPermissionClickListener {
                    override fun onPermissionClick(dialog: DialogInterface?, isAlwaysDenied: Boolean, isAgree: Boolean) {
                        super.onPermissionClick(dialog, isAlwaysDenied, isAgree)
                        // Produces three outcomes. Agree reports (true, false). Decline with
                        // openBaseMode opens the phone-state dialog, whose answer arrives as
                        // (isAgree, true). Decline without it reports (false, false).
                        if (isAgree) {
                            doClickListener(isAgree, false)
                        } else {
                            if (openBaseMode) {
                                showPhoneStateDialog(context, doClickListener)
                            } else {
                                doClickListener(isAgree, false)
                            }
                        }
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Calls show only when the SDK returned a dialog that is not already visible.
        if (dialog != null && !dialog.isShowing) dialog.show()
        return dialog
    }

    /**
     * 显示隐私政策对话框
     * @param context 上下文
     * @param doClickListener 点击回调
     */
    private fun showSimplePolicyDialog(context: Context, doClickListener: (Boolean) -> Unit) {
        try {
            // openBaseMode is false, so a decline is reported at once instead of leading to the
            // phone-state dialog; the second flag is dropped.
            showPolicyDialog(context, openBaseMode = false) { isAgree, _ ->
                doClickListener(isAgree)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 检查是否所有协议都已处理
     */
    private fun dispatchIfAllChecked(
        context: Context,
        updateList: List<String>,
        ppChecked: Boolean,
        upChecked: Boolean,
        doAction: (Boolean, List<String>) -> Unit
    ) {
        // Each worker sets its own flag under the updateList lock before calling this, so only the
        // worker that finishes second sees both flags true. With an empty list nothing is posted,
        // and doAction is never called.
        if (ppChecked && upChecked) {
            if (updateList.isEmpty()) return
            // Runs on an executor thread, so the dialog is posted to the main looper.
            Handler(Looper.getMainLooper()).post {
                showUpdateDialogOnUi(context, updateList, doAction)
            }
        }
    }

    /**
     * 在UI线程显示协议更新对话框
     */
    private fun showUpdateDialogOnUi(
        context: Context,
        updateList: List<String>,
        doAction: (Boolean, List<String>) -> Unit
    ) {
        // Stores the answer for exactly the updated keys, with true as the third argument, then
        // calls doAction with the agreed flag first and the list second, the reverse of the
        // dialog's Pair order.
        showUpdateDialog(context, updateList) { result ->
            store.setConsent(result.first, result.second, true)
            doAction(result.second, result.first)
        }
    }

    /**
     * 同步检查最新隐私政策
     * @param context 上下文
     * @param language 语言
     * @param category 协议类型（privacyPolicyKey 或 userPolicyKey）
     * @return 检查结果
     */
    private fun checkNewestPolicySync(context: Context, language: String, category: String): PolicySdkResultBean {
        // The latch blocks the calling thread until the SDK callback counts down. The only callers
        // in this object are the executor tasks in checkPolicyUpdates.
        val countDownLatch = CountDownLatch(1)
        var result = PolicySdkResultBean()
        PolicySdk.checkNewestPolicy(context, true, language, category) { it: PolicySdkResultBean? ->
            result = it!!
            countDownLatch.countDown()
        }
        countDownLatch.await()
        Log.d(TAG, result.toJson2())
        return result
    }

    /**
     * 显示错误提示（如果结果代码非0）
     */
    private fun showErrorIfFailed(context: Context, result: PolicySdkResultBean) {
        // A non-zero code means failure. The toast appears only when context is an Activity, on
        // its UI thread.
        if (result.code != 0) {
            (context as? Activity)?.runOnUiThread { showUnknownErrorToast(context) }
        }
    }

    /**
     * 显示未知错误提示
     */
    private fun showUnknownErrorToast(context: Context) {
        Toast.makeText(context, "未知错误，请稍后重试", Toast.LENGTH_SHORT).show()
    }

    /**
     * 显示未知错误提示（出现异常时）
     */
    private fun showUnknownErrorToastOnFailure(context: Context) {
        Toast.makeText(context, "未知错误，请稍后重试", Toast.LENGTH_SHORT).show()
    }

    /**
     * 显示电话状态权限对话框
     */
    private fun showPhoneStateDialog(context: Context, doClickListener: (Boolean, Boolean) -> Unit) {
        // The basic-mode dialog describes only the READ_PHONE_STATE permission, using text built
        // by PolicyTextBuilder.
        val permissions = arrayOf("android.permission.READ_PHONE_STATE")
        val description = PolicyTextBuilder.buildPermissionSummary(context, permissions)
        val declare = context.getString(R.string.declare)
        val cancel = context.getString(R.string.cancel)
        val ok = context.getString(R.string.ok)
        val removePermissions = arrayOf("pp")
        val dialog = PolicySdk.showBasicDialogRecord(
            context, declare, description, ok, cancel,
            removePermissions, "", object : PolicyPermissionDialogBuilder.OnPermissionClickListener {
                override fun onPermissionClick(dialog: DialogInterface?, isAlwaysDenied: Boolean, isAgree: Boolean) {
                    super.onPermissionClick(dialog, isAlwaysDenied, isAgree)
                    // The true second argument tells showPolicyDialog's callers that this answer
                    // came from the basic-mode dialog.
                    doClickListener(isAgree, true)
                }
            }
        )
        if (dialog != null && !dialog.isShowing) dialog.show()
    }

    /**
     * 显示基础政策对话框（简化版）
     */
    private fun showBasicPolicyDialog(context: Context, doClickListener: (Boolean, Boolean) -> Unit) {
        val description = PolicyTextBuilder.buildPrivacyText(context)
        val confirm = context.getString(R.string.cancel)
        // The title is the cancel string followed by a question mark.
        val title = "$confirm?"
        val cancel = context.getString(R.string.ok)
        val permissions = arrayOf("pp")
        val dialog = PolicySdk.showBasicDialogRecord(
            context, title, description, cancel, confirm,
            permissions, "", object : PolicyPermissionDialogBuilder.OnPermissionClickListener {
                override fun onPermissionClick(dialog: DialogInterface?, isAlwaysDenied: Boolean, isAgree: Boolean) {
                    super.onPermissionClick(dialog, isAlwaysDenied, isAgree)
                    doClickListener(isAgree, true)
                }
            }
        )
        if (dialog != null && !dialog.isShowing) dialog.show()
    }

    /**
     * 显示协议提示对话框
     */
    fun showAgreementIfNeeded(
        context: Context,
        doAgree: () -> Unit,
        doReject: () -> Unit
    ): Boolean {
        // Shows the dialog only when some policy is not agreed and base mode is off, and returns
        // true exactly when it was shown. The stored value is !isAgreed: agreeing in the main
        // dialog stores true, while agreeing in the basic-mode dialog stores false.
        if (!PolicyState.isAllAgreed() && !store.getBaseMode()) {
            showPolicyDialog(context, true) { click, isAgreed ->
                if (click) {
                    // 同意隐私政策
                    store.setConsent(arrayListOf(privacyPolicyKey, userPolicyKey), !isAgreed, false)
                    doAgree()
                } else {
                    doReject()
                }
            }
            return true
        }
        return false
    }

    /**
     * 显示撤回同意对话框
     */
    fun showWithdrawDialog(context: Context, doAction: (Boolean) -> Unit) {
        try {
            val description = PolicyTextBuilder.buildAgreementText(context)
            val cancel = context.getString(R.string.text_withdraw)
            val confirm = context.getString(R.string.ok)
            val dialog = PolicySdk.showWithdrawalDialog(
                context, "撤回同意隐私政策", description, confirm, cancel,
                object : PolicyPermissionDialogBuilder.OnPermissionClickListener {
                    override fun onPermissionClick(dialog: DialogInterface?, isAlwaysDenied: Boolean, isAgree: Boolean) {
                        super.onPermissionClick(dialog, isAlwaysDenied, isAgree)
                        Log.d(TAG, "onClickShowWithdrawalDialog: allow = $isAgree")
                        // A confirmed withdrawal clears consent for both keys. doAction receives
                        // the answer either way.
                        if (isAgree) {
                            store.setConsent(arrayListOf(privacyPolicyKey, userPolicyKey), false, false)
                        }
                        doAction(isAgree)
                    }
                }
            )
            if (dialog != null && !dialog.isShowing) dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示政策对话框
     */
    fun showPolicyDialogByType(
        context: Context,
        isBasic: Boolean,
        doClickListener: (Boolean, Boolean) -> Unit
    ) {
        // The basic branch always reports true as the second flag. The other branch disables the
        // basic-mode step, so isShowingToast is always false and agreement stores true for both
        // keys.
        if (isBasic) {
            showBasicPolicyDialog(context) { isAgree, _ ->
                doClickListener(isAgree, true)
                if (isAgree) store.setConsent(arrayListOf(privacyPolicyKey, userPolicyKey), false, false)
            }
        } else {
            val isNeedToast = false
            showPolicyDialog(context, isNeedToast) { isAgree, isShowingToast ->
                doClickListener(isAgree, isNeedToast)
                if (isAgree) store.setConsent(arrayListOf(privacyPolicyKey, userPolicyKey), !isShowingToast, false)
            }
        }
    }

    /**
     * 检查并请求政策同意
     */
    fun checkAndRequestPolicy(context: Context, doAgree: () -> Unit, doReject: () -> Unit) {
        // Has three branches. All agreed calls doAgree without any dialog. With no pending update
        // flag, the simple dialog records both keys with the answer. Otherwise the update dialog
        // covers only the keys not yet agreed.
        if (PolicyState.isAllAgreed()) {
            doAgree()
        } else if (!store.getUpdatePolicy()) {
            showSimplePolicyDialog(context) { isAgree ->
                if (isAgree) {
                    store.setConsent(arrayListOf(privacyPolicyKey, userPolicyKey), true, false)
                    doAgree()
                } else {
                    store.setConsent(arrayListOf(privacyPolicyKey, userPolicyKey), false, false)
                    doReject()
                }
            }
        } else {
            // Example: pp not agreed and up agreed gives ["pp"], so the update dialog names only
            // the privacy policy.
            val policies = mutableListOf<String>()
            PolicyState.getPolicyStates().forEach { (key, agreed) ->
                if (!agreed) policies.add(key)
            }
            showUpdateDialog(context, policies) { result ->
                store.setConsent(policies, result.second, true)
                if (result.second) {
                    doAgree()
                } else {
                    doReject()
                }
            }
        }
    }

    /**
     * 检查隐私政策更新
     * @param context 上下文
     * @param doAction 检查结果回调
     */
    fun checkPolicyUpdates(context: Context, doAction: (Boolean, List<String>) -> Unit) {
        // Creates two threads, one per policy key. shutdown below still lets both queued tasks run
        // and then ends the threads.
        val executor = Executors.newFixedThreadPool(2)
        val language = PolicySdkToolsUtils.getLanguage()
        val updateList = mutableListOf<String>()
        // These flags are captured and shared by both tasks, and they are read and written only
        // inside synchronized(updateList).
        var isUpdatePrivacy = false
        var isUpdateUser = false

        // 检查隐私政策
        executor.execute {
            val result = checkNewestPolicySync(context, language, privacyPolicyKey)
            synchronized(updateList) {
                // A key needs re-consent only when the check succeeded (code 0), the user's
                // version is not the newest, and the SDK asks for a new grant.
                if (result.code == 0 && !result.policyNewest && result.policyRegrantFlag) {
                    updateList.add(privacyPolicyKey)
                }
                isUpdatePrivacy = true
                dispatchIfAllChecked(context, updateList, isUpdatePrivacy, isUpdateUser, doAction)
            }
        }

        // 检查用户协议
        executor.execute {
            val result = checkNewestPolicySync(context, language, userPolicyKey)
            synchronized(updateList) {
                if (result.code == 0 && !result.policyNewest && result.policyRegrantFlag) {
                    updateList.add(userPolicyKey)
                }
                isUpdateUser = true
                dispatchIfAllChecked(context, updateList, isUpdatePrivacy, isUpdateUser, doAction)
            }
        }
        executor.shutdown()
    }

    /**
     * 显示在线隐私政策
     * @param context 上下文
     * @param title 标题
     * @param category 协议类型（privacyPolicyKey 或 userPolicyKey）
     */
    fun showOnlinePolicy(context: Context, title: String, category: String) {
        try {
            val language = PolicySdkToolsUtils.getLanguage()
            // Without a network connection nothing is opened and no message is shown.
            if (PolicySdkNetworkUtil.isNetworkAvailable(context)) {
                PolicySdk.getOnlinePolicyMethod(
                    context, language, category, title, true
                ) { result -> showErrorIfFailed(context, result) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            (context as? Activity)?.runOnUiThread { showUnknownErrorToastOnFailure(context) }
        }
    }

    /**
     * 协议状态管理对象
     */
    object PolicyState {
        @JvmField
        val instance: PolicyState = this

        /**
         * Returns the stored base-mode flag, not the per-policy consent values.
         */
        fun isPolicyAgreed(): Boolean = store.getBaseMode()
        /**
         * True only when both entries from getPolicyStates are agreed.
         */
        fun isAllAgreed(): Boolean = getPolicyStates().all { (_, agreed) -> agreed }
        /**
         * Order is privacy first, then user agreement, and checkAndRequestPolicy keeps this order
         * when it builds the list of keys to update.
         */
        fun getPolicyStates(): List<Pair<String, Boolean>> = arrayListOf(
            "pp" to store.getPrivacyAgreed(),
            "up" to store.getUserAgreed()
        )
    }
}
