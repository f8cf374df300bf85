package anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import com.chad.library.adapter.base.animation.BaseAnimation

/**
 * Cards slide in from the right as they first appear.
 */
class ItemAnimation : BaseAnimation {
    override fun animators(view: View): Array<Animator> {
        val animator = ObjectAnimator.ofFloat(view, "translationX", view.resources.displayMetrics.widthPixels / 4f, 0f)
        animator.duration = 300L
        return arrayOf(animator)
    }
}
