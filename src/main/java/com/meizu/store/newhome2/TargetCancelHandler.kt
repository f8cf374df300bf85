package com.meizu.store.newhome2

import android.content.Context
import com.bumptech.glide.Glide

/**
 * Stops the background load of a cancelled conversion.
 */
class TargetCancelHandler(private val context: Context, private val target: DrawableTarget) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        Glide.with(context).clear(target)
    }
}
