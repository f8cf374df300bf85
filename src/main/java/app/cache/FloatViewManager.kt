/*
 * Shows a single DraggableFloatView inside a FrameLayout owned by a ComponentActivity. Callers
 * chain attach, setFloatView and the optional setGravity, setMargins and setSize, then call show,
 * which validates the state, builds FrameLayout.LayoutParams from the stored values and adds the
 * view to the container. The activity and container are held only through weak references. A
 * lifecycle observer on the attached activity calls dismiss on ON_DESTROY, which empties the
 * container, releases the view and clears the references. Gravity, margins and size are not reset
 * by dismiss and carry over to the next show.
 */
package app.cache

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.meizu.store.widget.view.DraggableFloatView

import java.lang.ref.WeakReference

@SuppressLint("StaticFieldLeak")
object FloatViewManager {
    /**
     * Weak references keep the singleton from holding the activity or container alive; get()
     * returns null after collection, which validate reports for the activity.
     */
    private var activityRef: WeakReference<ComponentActivity>? = null
    private var containerRef: WeakReference<FrameLayout>? = null
    private var shown = false
    private var topMargin = 0
    private var floatView: DraggableFloatView? = null
    private var leftMargin = 0
    private var rightMargin = 0
    private var bottomMargin = 0
    /**
     * Defaults are left gravity and WRAP_CONTENT in both dimensions until the setters change them.
     */
    private var gravity = Gravity.LEFT
    private var width = ViewGroup.LayoutParams.WRAP_CONTENT
    private var height = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * 监听Activity生命周期
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            // dismiss also removes this observer from the activity, so it fires at most once per
            // attach.
            dismiss()
        }
    }

    private fun observeLifecycle(activity: ComponentActivity?) {
        activity?.let {
            it.lifecycle.addObserver(lifecycleObserver)
        }
    }

    /**
     * 验证必要参数
     */
    private fun validate() {
        // A missing or collected activity, or no float view, makes show throw. The container is
        // not checked: a missing container turns the safe calls in show into no-ops.
        val isActivityNull = activityRef?.get() == null
        if (isActivityNull) {
            throw NullPointerException("You must set the 'Activity' params before the show()")
        }
        if (floatView == null) {
            throw NullPointerException("You must set the 'FloatView' params before the show()")
        }
    }

    fun attach(
        activity: ComponentActivity,
        container: FrameLayout
    ): FloatViewManager {
        // The observer is removed from the previous activity first, so destroying that activity
        // later cannot dismiss a view attached to the new one.
        activityRef?.get()?.lifecycle?.removeObserver(lifecycleObserver)
        this.containerRef = WeakReference(container)
        // Every child of the container is removed, not only a float view.
        containerRef?.get()?.removeAllViews()
        this.activityRef = WeakReference(activity)
        observeLifecycle(activityRef?.get())
        return this
    }

    // 构建FrameLayout.LayoutParams
    private fun buildLayoutParams(): FrameLayout.LayoutParams {
        // The MATCH_PARENT values are overwritten below by the stored width and height.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // 设置布局参数(Int left, Int top, Int right, Int bottom)
        params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
        // 设置悬浮窗口位置 (Gravity.LEFT | Gravity.TOP)
        params.gravity = gravity
        // 设置悬浮View大小 (Int width,Int height)
        params.width = width
        params.height = height

        // The same margins are also passed to the float view itself.
        floatView?.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
        return params
    }

    fun setFloatView(
        view: DraggableFloatView
    ): FloatViewManager {
        // While shown is true, the current view is kept and the argument is ignored.
        if (shown) return this
        this.floatView = view
        return this
    }

    /**
     * 移除悬浮View
     */
    fun dismiss() {
        // 标记悬浮不显示
        shown = false
        // This clears every child of the container, and only when both the container and the view
        // still exist.
        if (containerRef?.get() != null && floatView != null) {
            containerRef?.get()?.removeAllViews()
        }
        // Once released and nulled, the view must be set again before show, or validate throws.
        floatView?.release()
        floatView = null
        // The observer is removed before the references are cleared, because get() returns null
        // after clear().
        activityRef?.get()?.lifecycle?.removeObserver(lifecycleObserver)
        activityRef?.clear()
        containerRef?.clear()
    }

    /**
     * 设置悬浮窗口位置 Gravity
     *
     * @param layoutGravity 悬浮View的位置
     */
    fun setGravity(layoutGravity: Int): FloatViewManager {
        this.gravity = layoutGravity
        return this
    }


    /**
     * 设置外边距 Margins
     *
     * @param left 外边距 left
     * @param top 外边距 top
     * @param right 外边距 right
     * @param bottom 外边距 bottom
     */
    fun setMargins(left: Int, top: Int, right: Int, bottom: Int): FloatViewManager {
        // The values are only stored here; they take effect at the next show through
        // buildLayoutParams.
        this.topMargin = top
        this.bottomMargin = bottom
        this.leftMargin = left
        this.rightMargin = right
        return this
    }

    /**
     * 设置宽度和高度
     *
     * @param width 不设置默认是 WRAP_CONTENT
     * @param height 不设置默认是 WRAP_CONTENT
     */
    fun setSize(width: Int, height: Int): FloatViewManager {
        this.width = width
        this.height = height
        return this
    }

    /**
     * 重新显示悬浮View
     */
    fun show() {
        validate()
        // Removing the view first lets show run repeatedly, since addView throws for a child that
        // already has a parent.
        containerRef?.get()?.removeView(floatView)
        val params = buildLayoutParams()
        // A null container skips both the add and the layout request.
        containerRef?.get()?.addView(floatView, params)
        containerRef?.get()?.requestLayout()
    }
}
