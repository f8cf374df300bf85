package com.meizu.store.newhome2

import android.graphics.drawable.Drawable
import app.cache.resumeIfActive
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.CancellableContinuation

/**
 * Glide target that resumes the waiting conversion with the loaded drawable, or with null when the
 * load fails.
 */
class DrawableTarget(private val continuation: CancellableContinuation<Drawable?>) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        continuation.resumeIfActive(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        continuation.resumeIfActive(null)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
