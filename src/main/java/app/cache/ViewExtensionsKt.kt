/*
 * Extensions for Android views, windows and dialogs. Most of the code applies system-bar insets:
 * the Activity and Dialog variants register an insets listener that delegates to a private helper.
 * Each helper infers gesture navigation, sets the navigation-bar colour and pads the root view.
 * Smaller helpers cover the keyboard, visibility, RecyclerView scrolling, transparent system bars
 * and showing a DialogFragment.
 */
package app.cache

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.meizu.store.R
import com.meizu.store.util.LinearStartScroller

fun Activity.applyWindowInsetsToActivity(
    rootView: View,
    applyStatusBarPadding: Boolean,
    applyNavigationBarPadding: Boolean,
    consumeWindowInsets: Boolean
) {
    // The listener runs on every insets dispatch, so padding and colour are recomputed after
    // rotation or any change of navigation mode.
    ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
        adjustActivityInsets(
            applyNavigationBarPadding,
            this,
            applyStatusBarPadding,
            rootView,
            consumeWindowInsets,
            view,
            insets
        )
    }
}

fun Dialog.applyWindowInsetsToDialog(
    rootView: View,
    applyStatusBarPadding: Boolean = false,
    applyNavigationBarPadding: Boolean = false,
    consumeWindowInsets: Boolean = false,
    ime: Boolean = false
) {
    // Unlike the Activity variant, every flag defaults to false.
    ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
        adjustDialogInsets(
            applyNavigationBarPadding,
            this,
            applyStatusBarPadding,
            rootView,
            consumeWindowInsets,
            view,
            insets
        ).also {
            // Keeps the content above the soft keyboard while it is shown.
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            // This runs after adjustDialogInsets has set the padding. When ime is on and the
            // keyboard is taller than the current bottom padding, the bottom becomes the keyboard
            // height, e.g. a 48 px bar and an 800 px keyboard give 800. Left and right padding are
            // reset to 0, and the returned insets are unchanged.
            if (ime && imeBottom > rootView.paddingBottom) rootView.setPadding(0, rootView.paddingTop, 0, imeBottom)
        }
    }
}

// 辅助函数：调整 Activity 的窗口插入
private fun adjustActivityInsets(
    applyNavigationBarPadding: Boolean,
    activity: Activity,
    applyStatusBarPadding: Boolean,
    rootView: View,
    consumeWindowInsets: Boolean,
    view: View,
    insets: WindowInsetsCompat
): WindowInsetsCompat {
    val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
    val tappableElementInsets = insets.getInsets(WindowInsetsCompat.Type.tappableElement())

    // Gesture navigation is inferred when the two bottoms differ. For example, 48 and 0 count as
    // gesture navigation, while 126 and 126 do not.
    var isGestureNavigation = navigationBarInsets.bottom != tappableElementInsets.bottom

    // 根据导航栏插入设置导航栏颜色
    if (isGestureNavigation) {
        // On gesture navigation the bar is transparent unless padding is requested. With button
        // navigation it always uses colorPrimary.
        if (applyNavigationBarPadding) {
            activity.window.navigationBarColor = ContextCompat.getColor(activity, R.color.colorPrimary)
        } else {
            activity.window.navigationBarColor = Color.TRANSPARENT
        }
    } else {
        activity.window.navigationBarColor = ContextCompat.getColor(activity, R.color.colorPrimary)
    }

    // 获取系统栏插入
    val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

    // 根据需要调整内边距
    rootView.setPadding(
        0,
        if (applyStatusBarPadding) systemBarsInsets.top else 0,
        0,
        if (applyNavigationBarPadding) {
            // The bottom is padded when padding is requested or when there is a button bar. Only
            // gesture navigation without the request gives 0, which lets content run under the
            // gesture area. Left and right padding are always overwritten with 0.
            systemBarsInsets.bottom
        } else if (!isGestureNavigation) {
            systemBarsInsets.bottom
        } else {
            0
        }
    )

    // 根据需要返回消费的插入或原始插入
    return if (consumeWindowInsets) WindowInsetsCompat.CONSUMED else insets
}

// 辅助函数：调整 Dialog 的窗口插入
private fun adjustDialogInsets(
    applyNavigationBarPadding: Boolean,
    dialog: Dialog,
    applyStatusBarPadding: Boolean,
    rootView: View,
    consumeWindowInsets: Boolean,
    view: View,
    insets: WindowInsetsCompat
): WindowInsetsCompat {
    val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
    val tappableElementInsets = insets.getInsets(WindowInsetsCompat.Type.tappableElement())

    var isGestureNavigation = navigationBarInsets.bottom != tappableElementInsets.bottom

    // 根据导航栏插入设置导航栏颜色
    if (isGestureNavigation) {
        if (applyNavigationBarPadding) {
            // Dialog.window can be null, in which case the colour is simply not set, though the
            // padding below is still applied.
            dialog.window?.navigationBarColor = ContextCompat.getColor(dialog.context, R.color.colorPrimary)
        } else {
            dialog.window?.navigationBarColor = Color.TRANSPARENT
        }
    } else {
        dialog.window?.navigationBarColor = ContextCompat.getColor(dialog.context, R.color.colorPrimary)
    }

    // 获取系统栏插入
    val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

    // 根据需要调整内边距
    rootView.setPadding(
        0,
        if (applyStatusBarPadding) systemBarsInsets.top else 0,
        0,
        if (applyNavigationBarPadding) {
            systemBarsInsets.bottom
        } else if (!isGestureNavigation) {
            systemBarsInsets.bottom
        } else {
            0
        }
    )

    // 根据需要返回消费的插入或原始插入
    return if (consumeWindowInsets) WindowInsetsCompat.CONSUMED else insets
}

inline fun EditText.setTextIfChanged(target: String?) {
    // A null value and an empty string compare equal. Unchanged text is therefore not set again,
    // so text watchers do not fire and the cursor is not reset.
    if ((text?.toString() ?: "") == (target ?: "")) return
    setText(target)
}

/**
 * Nothing happens when no view currently has focus, because there is then no window token to use.
 */
fun Activity.hideKeyboard() {
    (getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let { imm ->
        currentFocus?.let { view ->
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}

fun View.hideKeyboardFromView() {
    (context.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let { imm ->
        imm.hideSoftInputFromWindow(windowToken, 0)
    }
}

fun RecyclerView.smoothScrollToPositionAtStart(position: Int) {
    // The layout manager must be a LinearLayoutManager, and the cast throws for any other manager,
    // including null.
    val linearSmoothScroller = LinearStartScroller(context).apply {
        targetPosition = position
    }
    (layoutManager as LinearLayoutManager).startSmoothScroll(linearSmoothScroller)
}

fun View.hide() {
    // The visibility is written only when it differs, so repeated calls make no change.
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

fun Activity.makeFullscreenTransparent() {
    // isNavigationBarContrastEnforced exists only from API 29, hence the version guard.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        window.isNavigationBarContrastEnforced = false
    }
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    // Assigning systemUiVisibility replaces every earlier flag. The layout flags let content
    // extend behind the status and navigation bars, which are then drawn transparent.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
}

fun Activity.makeStatusBarTransparent() {
    // Same as makeFullscreenTransparent, but the navigation bar's layout and colour are left
    // untouched.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.TRANSPARENT
}

fun View.show() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

fun DialogFragment.showDialogFragment(activity: FragmentActivity, tag: String) {
    val ft = activity.supportFragmentManager.beginTransaction()
    ft.add(this, tag)
    // commitAllowingStateLoss also works after the activity has saved its state. In that case the
    // added dialog may be lost when state is restored. The tag is what the fragment can later be
    // found by.
    ft.commitAllowingStateLoss()
}
