/*
 * Entry activity for chat notifications that routes the user and finishes at once. If the chat
 * screen is on top it does nothing, and if another activity is on top it opens the chat. With no
 * activity on the stack, it initializes the SDK and starts the home screen flagged from_qiyu_cs.
 */
package com.meizu.store.qiyu

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.store.ActivityStack
import com.meizu.store.newhome.NewHomeActivity
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity

class QiyuNotificationDelegateActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openQiyuEntry()
        finish()
    }

    private fun openQiyuEntry() {
        val topActivity = ActivityStack.getTopActivity()
        if (topActivity != null) {
            if (topActivity is ServiceMessageActivity) {
                return
            } else {
                QiyuCSUtils.openServiceChat(this, null)
            }
        } else {
            QiyuCSUtils.initSdk()
            val newHomeActivityIntent = Intent(this, NewHomeActivity::class.java)
            newHomeActivityIntent.putExtra("from_qiyu_cs", true)
            startActivity(newHomeActivityIntent)
        }
    }
}
