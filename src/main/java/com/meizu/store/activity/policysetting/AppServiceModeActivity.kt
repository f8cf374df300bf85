/*
 * Lets the user switch between a basic and a full service mode, shown as two check boxes that are
 * always set opposite to each other. init sets them from PolicyManager.PolicyState: the second box
 * is checked only when isAllAgreed is true. Clicking a container opens the policy dialog unless
 * that mode already applies. The dialog callback then sets both boxes from its agree flag.
 */
package com.meizu.store.activity.policysetting

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.meizu.store.R
import com.meizu.store.activity.BaseActionBarActivity
import com.meizu.store.databinding.ActivityAppServiceModeBinding
import com.meizu.store.login.LoginHelper
import agreement.AgreementChecker
import policy.PolicyManager

class AppServiceModeActivity : BaseActionBarActivity() {
    private lateinit var binding: ActivityAppServiceModeBinding

    override fun isHomeUpEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityAppServiceModeBinding>(this, R.layout.activity_app_service_mode)
        supportActionBar?.setTitle(R.string.app_service_mode)
        init()
        setListener()
    }

    private fun init() {
        PolicyManager.PolicyState.run {
            val all = isAllAgreed()
            binding.secondCheckBox.isChecked = all
            binding.firstCheckBox.isChecked = !all
        }
    }

    private fun setListener() {
        binding.secondContainer.setOnClickListener {
            it.onFullModeClick()
        }
        binding.firstContainer.setOnClickListener {
            it.onBasicModeClick()
        }
    }

    private fun View.onFullModeClick() {
        // When everything is already agreed, the full-mode click does nothing. Otherwise, agree
        // true checks the second box and agree false checks the first.
        val agreed = PolicyManager.PolicyState.isAllAgreed()
        if (agreed)
            return
        PolicyManager.showPolicyDialogByType(this@AppServiceModeActivity, false) { agree, reject ->
            binding.run {
                secondCheckBox.isChecked = agree
                firstCheckBox.isChecked = !agree
            }
        }
    }

    private fun View.onBasicModeClick() {
        // The basic-mode click is skipped when isPolicyAgreed is true, which is a different check
        // from the isAllAgreed test used for full mode.
        val agreed = PolicyManager.PolicyState.isPolicyAgreed()
        if (agreed)
            return
        PolicyManager.showPolicyDialogByType(this@AppServiceModeActivity, true) { agree, reject ->
            if (agree) {
                AgreementChecker.reset()
                LoginHelper.logout()
            }
            binding.run {
                secondCheckBox.isChecked = !agree
                firstCheckBox.isChecked = agree
            }
        }
    }
}
