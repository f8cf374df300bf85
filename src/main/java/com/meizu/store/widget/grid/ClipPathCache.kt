/*
 * Builds rectangle or rounded-rectangle clip paths for a Rect and corner radius, and keeps up to
 * 36 of them in an LRU cache keyed by the rect edges and the radius. Repeated requests for the
 * same geometry get back the same Path object.
 */
package com.meizu.store.widget.grid

import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.LruCache
import androidx.annotation.MainThread

internal class ClipPathCache {
    private val pathCache = LruCache<String, Path>(MAX_SIZE)

    private val tempRect = RectF()

    @MainThread
    fun getClipPath(roundRadius: Float, clipRect: Rect): Path {
        // The radius is kept to two decimals for the key: 2.5 gives 250 and the key
        // 0-0-100-50-250, while any radius below 0.01 gives 0 and a plain rectangle.
        val decimal = (roundRadius * 100).toInt()

        val clipKey = StringBuilder().run {
            append(clipRect.left).append("-")
                .append(clipRect.top).append("-")
                .append(clipRect.right).append("-")
                .append(clipRect.bottom).append("-")
                .append(decimal)
        }.toString()

        val cachedPath = pathCache.get(clipKey)
        if (cachedPath != null)
            return cachedPath

        tempRect.set(clipRect)
        val clipPath = Path()
        if (decimal == 0) {
            clipPath.addRect(tempRect, Path.Direction.CW)
        } else {
            clipPath.addRoundRect(tempRect, roundRadius, roundRadius, Path.Direction.CW)
        }

        pathCache.put(clipKey, clipPath)
        return clipPath
    }

    private companion object {
        const val MAX_SIZE = 36
    }
}
