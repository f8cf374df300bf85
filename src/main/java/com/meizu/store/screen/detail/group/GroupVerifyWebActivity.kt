/*
 * Hosts the web verification page in full screen and reports its outcome to VerifyLauncher under
 * the key passed in the intent extra "notify_unique_key". Success comes from the fragment's
 * completion callback, and failure comes from a back press.
 */
package com.meizu.store.screen.detail.group

import android.os.Bundle
import com.meizu.store.activity.BaseActivity

class GroupVerifyWebActivity : BaseActivity() {

    private var uniqueKey: String? = null
    private var verified = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uniqueKey = intent.getStringExtra("notify_unique_key")
        val fragment = GroupVerifyWebFragment.newInstance()
        fragment.setOnCompleteListener {
            finishVerification(true)
            finish()
        }
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment, "GroupVerifyWebFragment")
            .commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back always reports failure. If the page already reported success, the guard below drops
        // this report.
        finishVerification(false)
    }

    private fun finishVerification(success: Boolean) {
        // Ensures VerifyLauncher.complete runs at most once per activity. A missing key extra
        // makes the !! below throw.
        if (verified) return
        verified = true
        VerifyLauncher.complete(uniqueKey!!, success)
    }
}
