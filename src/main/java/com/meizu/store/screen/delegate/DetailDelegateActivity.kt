/*
 * Forwards its launching intent to DetailActivity and closes itself, but only if
 * checkPrivacyPolicy has returned true before onCreate checks the flag; the override stores that
 * result for onCreate to read.
 */
package com.meizu.store.screen.delegate

import android.os.Bundle

import com.meizu.store.activity.BaseActivity
import com.meizu.store.screen.detail.DetailActivity

class DetailDelegateActivity : BaseActivity() {

    private var shouldRedirect = false

    override fun checkPrivacyPolicy(): Boolean {
        return super.checkPrivacyPolicy().also {
            shouldRedirect = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldRedirect) {
            // Reusing the incoming intent carries its extras over to DetailActivity.
            intent.setClass(this, DetailActivity::class.java)
            startActivity(intent)
            finish()
        }
    }
}
