/*
 * Full-screen host for the image preview. start passes the index, the source rect, flags and the
 * URL list as Intent extras. The placeholder drawable cannot go into an Intent, so it is handed
 * over through a static field. onCreate passes everything to ImagePreviewTopFragment and clears
 * that field. The activity finishes itself when that fragment detaches, and back presses go to the
 * fragment's exit first.
 */
package com.meizu.store.imageviewer.v2

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import app.cache.applyWindowInsetsToActivity
import app.cache.makeFullscreenTransparent

class ImagePreviewActivity : FragmentActivity() {

    private fun registerFragmentCallbacks() {
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                    super.onFragmentDetached(fm, f)
                    // The fragment's own exit path ends in detaching, so this closes the activity;
                    // the isDestroyed check skips detaches that happen during teardown.
                    if (f is ImagePreviewTopFragment && !isDestroyed) {
                        finish()
                    }
                }
            }, false
        )
    }

    /**
     * Falls back to the default behavior only when no preview fragment is found under that tag.
     */
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentByTag("ImagePreviewTopFragment") as? ImagePreviewTopFragment)
            ?.exit()
            ?: super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        makeFullscreenTransparent()
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        applyWindowInsetsToActivity(window.decorView, false, false, false)
        val list = intent.getStringArrayListExtra("list")
        // A missing or empty list has nothing to show, so the activity closes immediately.
        if (list.isNullOrEmpty()) {
            finish()
        } else {
            ImagePreviewTopFragment.show(
                intent.getIntExtra("index", 0), list,
                pendingDrawable, intent.getParcelableExtra("rect"),
                intent.getBooleanExtra("centerCrop", false),
                intent.getBooleanExtra("disableAnim", false), supportFragmentManager
            )
            // The drawable is consumed once, so later activities do not reuse a stale placeholder.
            pendingDrawable = null
            registerFragmentCallbacks()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        pendingDrawable = null
    }

    companion object {

        /**
         * Static, so it outlives the activity; it is cleared in onCreate and onDestroy.
         */
        private var pendingDrawable: Drawable? = null

        fun start(
            context: Context, index: Int, imageList: List<String>,
            drawable: Drawable?, srcRect: Rect?, centerCrop: Boolean, disableCollapseAnimation: Boolean
        ) {
            val intent = Intent(context, ImagePreviewActivity::class.java).apply {
                putExtra("index", index)
                putExtra("rect", srcRect)
                putExtra("centerCrop", centerCrop)
                putExtra("disableAnim", disableCollapseAnimation)
                putStringArrayListExtra("list", ArrayList(imageList))
            }
            pendingDrawable = drawable
            context.startActivity(intent)
        }
    }
}
