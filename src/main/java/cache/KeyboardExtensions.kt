package cache

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** 收起这个 view 所在窗口的软键盘。 */
fun View.hideKeyboardFromView() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    imm.hideSoftInputFromWindow(windowToken, 0)
}
