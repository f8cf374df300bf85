/*
 * Abstract fragment base that tracks a slide progress value, a light-mode flag and a
 * top-transparency flag. It forwards progress and transparency changes to an optional
 * SlideCallback set through setRequest.
 */
package com.meizu.store.newhome2.base

import com.meizu.store.fragment.BaseFragment
import slide.SlideCallback

/**
 * 携带有伸缩场景能力的面板
 * [lightMode] 当前fragment是否处于亮色模式
 * [transparent] 当前fragment对应的recyclerView是否顶部
 */
abstract class BaseStoreSceneFragment: BaseFragment() {

    private var progress: Float = 0.0f
    private var request: SlideCallback? = null
    private var lightMode: Boolean = true
    private var transparent: Boolean = true

    /**
     * The callback is dropped on detach, so later dispatch calls reach no callback.
     */
    override fun onDetach() {
        super.onDetach()
        request = null
    }

    open fun updateProgress(progress: Float) {
        this.progress = progress
    }

    open fun updateProgressAndMode(progress: Float, isLightMode: Boolean) {
        this.progress = progress
        this.lightMode = isLightMode
    }

    open fun setLightMode(isLightMode: Boolean) {
        this.lightMode = isLightMode
    }

    fun setRequest(request: SlideCallback) {
        this.request = request
    }

    /**
     * Notifies the callback first, then calls updateProgress, which subclasses may override.
     */
    fun dispatchProgress(progress: Float) {
        request?.onProgress(progress)
        updateProgress(progress)
    }

    /**
     * A repeated value returns early, so the callback sees only real changes. Light mode then
     * follows the new transparency value, so true means light.
     */
    fun updateTransparent(transparent: Boolean) {
        if (this.transparent == transparent) {
            return
        }
        this.transparent = transparent
        request?.onTransparent(transparent)
        setLightMode(this.transparent)
    }
}
