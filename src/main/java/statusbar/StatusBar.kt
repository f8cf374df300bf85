/*
 * Forwards to the activity extension imported here as transparentStatusBar.
 */
package statusbar

import android.app.Activity
import app.cache.makeStatusBarTransparent as transparentStatusBar

/** 让内容绘制在透明状态栏之下。 */
fun makeStatusBarTransparent(activity: Activity) {
    activity.transparentStatusBar()
}
