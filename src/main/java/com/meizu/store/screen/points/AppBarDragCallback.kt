/*
 * Lets the app bar be dragged only while the activity reports gift category data, checked on each
 * drag attempt.
 */
package com.meizu.store.screen.points

import com.google.android.material.appbar.AppBarLayout

/**
 * AppBarLayout 拖拽回调：仅在存在礼品分类数据时允许拖拽。
 */
class AppBarDragCallback(private val activity: PointsActivity) : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return activity.hasGiftData
    }
}
