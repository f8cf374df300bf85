/*
 * Decides at launch whether the privacy and agreement prompts must come before the home screen. A
 * cached privacy flag is compared with the PolicyManager state. When both report agreement the
 * activity forwards at once; otherwise it shows the prompts, and accepting stores the flag and
 * notifies the dialog, which is kept in a field for onDestroy.
 */
package com.meizu.store.splash

import android.os.Bundle
import app.cache.CacheStore
import app.cache.PrefKey
import agreement.AgreementChecker
import com.meizu.store.activity.BaseActivity
import com.meizu.store.newhome.HomePageTracker
import com.meizu.store.newhome.NewHomeActivity
import com.meizu.store.widget.PrivacyDialog
import policy.PolicyManager

class SplashActivity : BaseActivity() {
    private var dialog: PrivacyDialog? = null

    /**
     * Reuses the launching intent, so its extras travel on, retargets it at NewHomeActivity and
     * finishes the splash so it leaves the back stack.
     */
    private fun init() {
        intent.setClass(this@SplashActivity, NewHomeActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * 首次启动app的判断逻辑
     */
    private fun checkPrivacyAndStart() {
        //是否同意了隐私政策
        val privacyPolicyDisplay = PrefKey.PRIVACY_POLICY_DISPLAY
        val isAgreePrivacy = CacheStore.getBoolean(privacyPolicyDisplay, false)
        val policyState = PolicyManager.PolicyState.instance
        if (isAgreePrivacy && policyState.isAllAgreed()) {
            //隐私政策和用户协议都同意了，不需要在此显示隐私政策
            init()
            return
        }

        if (!AgreementChecker.isAgreed()) {
            dialog = PrivacyDialog(this, object : PrivacyDialog.PrivacyDialogCallback {
                override fun onConfirm() {
                    init()
                }
            })

            dialog!!.show()
        }
        if (!policyState.isAllAgreed() && !isAgreePrivacy) {
            //用户协议没有同意
            PolicyManager.showAgreementIfNeeded(this, {
                //同意协议之后回调
                CacheStore.putBoolean(PrefKey.PRIVACY_POLICY_DISPLAY, true)
                AgreementChecker.markAgreed()
                // Null when AgreementChecker already reported agreement, because the dialog is
                // only created otherwise.
                dialog?.onAgreementAccepted()
            }, {
                finish()
            })
        } else if (!policyState.isAllAgreed() && isAgreePrivacy) {
            // Cached flag set but policies not all agreed: forwards without prompting and resets
            // the tracker with 0.
            init()
            HomePageTracker.reset(0)
        } else {
            //重置标记后重新判断
            CacheStore.putBoolean(privacyPolicyDisplay, false)
            AgreementChecker.resetAgreement()
            AgreementChecker.clearAgreement()
            
            checkPrivacyAndStart()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkPrivacyAndStart()
    }

    /**
     * Dismisses a still-showing dialog so its window does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
    }
}
