/*
 * Shows a full-screen image preview over android.R.id.content that grows a thumbnail from its
 * source rect to the centre of the screen, then hands off to a swipeable pager. show() puts the
 * index, list, rect and flags in the arguments and the drawable in a field, then commits at once.
 * onCreateView either places the image at the rect and animates it in, or builds the pager on the
 * first pre-draw. animateImageIn keeps its ValueAnimator so exit() can reverse the same motion
 * before finishing the activity, unless a fade-out applies. onDestroyView drops the views,
 * drawable and adapter and cancels the animator.
 */
package com.meizu.store.imageviewer.v2

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.meizu.store.R
import com.meizu.store.ui.view.GestureViewPager
import app.cache.RecyclerHelper
import app.cache.hide
import app.cache.show
import kotlin.math.roundToInt

class ImagePreviewTopFragment : Fragment() {
    /**
     * Set only by show() and not kept in the arguments, so a fragment rebuilt from its arguments
     * has it null, and exit() then finishes the activity directly.
     */
    private var drawable: Drawable? = null
    private var views: PreviewViews? = null
    private var adapter: ImagePreviewPagerAdapter? = null
    private var imageRect: Rect? = null
    private var imageIndex: Int = 0
    /**
     * The opening animation, reversed by exit() for the collapse; it stays null when no rect was
     * given.
     */
    private var animator: ValueAnimator? = null
    /**
     * Blocks a second exit when the close button and a single tap both fire.
     */
    private var exiting: Boolean = false
    private var imageList: List<String> = listOf()

    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onPermissionResult)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        views = PreviewViews.inflate(inflater, container)
        imageIndex = arguments?.getInt(KEY_IMAGE_INDEX) ?: 0
        imageRect = arguments?.getParcelable(KEY_IMAGE_RECT)
        imageList = arguments?.getStringArrayList(KEY_IMAGE_LIST) ?: emptyList()

        // With no arguments the comparison gives null rather than false, so the layout's own scale
        // type stays.
        if (arguments?.getBoolean(KEY_CENTER_CROP) == false) {
            views?.imageView?.scaleType = ImageView.ScaleType.FIT_CENTER
        }

        val drawable = this.drawable
        val rect = this.imageRect

        // The grow-in needs both a start rect and a drawable; otherwise the mask and close button
        // are shown at once and the pager is built after the first layout.
        if (rect != null && drawable != null) {
            applyImageRect(drawable, rect)
        } else {
            views?.mask?.alpha = 1f
            views?.closeButton?.alpha = 1f
            initPagerOnPreDraw()
        }

        views?.closeButton?.setOnClickListener { onCloseClick(it) }

        activity?.let { RecyclerHelper.setImmersive(it, false) }

        // Setup counter for viewer
        if (imageList.isEmpty()) {
            views?.counter?.text = null
        } else {
            updateCounter(imageIndex)
        }

        return views?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        views = null
        drawable = null

        animator?.cancel()
        animator = null

        adapter?.reset()
        adapter = null

    }

    fun exit() {
        if (exiting) {
            return
        }
        // Set before every return below, so any later call returns at once.
        exiting = true

        // If there was no opening to begin with, just finish the activity.
        if (drawable == null) {
            activity?.finish()
            return
        }

        activity?.let { RecyclerHelper.setImmersive(it, true) }

        val isDisableCollapseAnimation = arguments?.getBoolean(KEY_DISABLE_COLLAPSE_ANIMATION) ?: false
        // -1 when the views are gone, which never equals a valid start index.
        val currentItem = views?.pager?.currentItem ?: -1
        // Example: three images opened at index 0 and swiped to 2 gives 2 != 0, so the root fades
        // for 200 ms; the collapse would shrink the start image into the start rect, not the shown
        // one.
        if (isDisableCollapseAnimation || (imageList.size != 1 && imageIndex != currentItem)) {
            views?.root?.animate()?.alpha(0f)?.setDuration(200)?.withEndAction { finishActivity() }?.start()
            return
        }

        // A drawable without a rect never ran the opening animation, so there is no motion to
        // reverse.
        if (animator == null) {
            activity?.finish()
            return
        }

        // The reversal animates only imageView's size and position, so it replaces the pager for
        // the collapse.
        views?.imageView?.show()
        views?.pager?.hide()

        animator?.apply {
            duration = 200
            interpolator = AccelerateInterpolator()
            // Drops the opening listener, whose onAnimationEnd would otherwise rebuild the pager
            // once the reversal ends.
            removeAllListeners()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    activity?.finish()
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

            })
            // Runs from the current value back to 0, shrinking the image to the start rect and
            // fading the mask and controls before finishing.
            reverse()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCounter(index: Int) {
        if (imageList.isEmpty()) return
        // Example: index 0 of 5 images shows "1 / 5".
        views?.counter?.text = "${index + 1} / ${imageList.size}"
    }

    private fun animateImageIn(
        parentWidth: Int,
        parentHeight: Int,
        imageView: ImageView,
        maskView: View,
        funcView: View
    ) {
        val startWidth = imageView.layoutParams.width
        val startHeight = imageView.layoutParams.height

        val startTransX = imageView.translationX
        val startTransY = imageView.translationY

        val endWidth = parentWidth
        // Fills the parent's width and keeps the drawable's aspect ratio: a 1080 wide parent and
        // an 800x600 drawable give 1080 / 1.333 = 810.
        val endHeight =
            (endWidth / (imageView.drawable.intrinsicWidth.toFloat() / imageView.drawable.intrinsicHeight)).toInt()

        val endTransX = 0f
        // Centres vertically: with a 2340 tall parent, (2340 - 810) / 2 = 765.
        val endTransY = (parentHeight - endHeight) / 2f

        val layoutParams = imageView.layoutParams
        ValueAnimator.ofFloat(0f, 1f).apply {
            // Move and scale the image from its source rect while fading in the mask and controls
            addUpdateListener {
                val value = it.animatedValue as Float
                layoutParams.width = (startWidth + (endWidth - startWidth) * value).roundToInt()
                layoutParams.height = (startHeight + (endHeight - startHeight) * value).roundToInt()
                imageView.translationX = startTransX + (endTransX - startTransX) * value
                imageView.translationY = startTransY + (endTransY - startTransY) * value
                // The layout params are changed in place, so each frame needs a new layout for the
                // size to apply.
                imageView.requestLayout()
                maskView.alpha = value
                funcView.alpha = value
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    // The pager is created only once the image has reached its final place, using
                    // the parent size.
                    initPager(parentWidth, parentHeight)
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
            interpolator = DecelerateInterpolator()
            duration = 300
            start()
        }.also {
            // Kept so exit() can reverse this same animation.
            animator = it
        }
    }

    private fun applyImageRect(drawable: Drawable?, rect: Rect) {
        // Assumes views were just inflated in onCreateView.
        views!!.imageView.layoutParams.apply {
            width = rect.width()
            height = rect.height()
        }
        views?.imageView?.requestLayout()

        // The rect's left and top are used as offsets within root, so they must be in root's
        // coordinates.
        views?.imageView?.translationX = rect.left.toFloat()
        views?.imageView?.translationY = rect.top.toFloat()

        views?.imageView?.setImageDrawable(drawable)
        // Waits for the first pre-draw, when root has its measured size; the listener removes
        // itself so the animation starts only once, and returning true lets the frame draw.
        views?.root?.viewTreeObserver?.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val observer = views?.root?.viewTreeObserver
                if (observer != null) {
                    if (observer.isAlive) observer.removeOnPreDrawListener(this)
                }

                views?.run {
                    animateImageIn(root.width, root.height, imageView, mask, layer)
                }

                return true
            }
        })
    }

    private fun initPagerOnPreDraw() {
        views?.root?.viewTreeObserver?.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val observer = views?.root?.viewTreeObserver
                if (observer != null) {
                    if (observer.isAlive) observer.removeOnPreDrawListener(this)
                }
                // Runs once, after root is measured, so the adapter gets real page sizes.
                views?.run {
                    initPager(root.width, root.height)
                    adapter?.loadImageAt(0)
                }
                return true
            }
        })
    }

    private fun initPager(parentWidth: Int, parentHeight: Int) {
        // Setup viewpager
        adapter = ImagePreviewPagerAdapter(imageIndex, drawable, parentWidth, parentHeight).also { adapter ->
            adapter.setListener(object : ImagePreviewPagerAdapter.OnImageReadyListener {
                override fun onImageReady(index: Int) {
                    // Only the start page matters: the overlaid imageView stays above the pager
                    // until that page is ready, then hides 100 ms later.
                    if (index != imageIndex) return
                    views?.pager?.postDelayed({
                        views?.imageView?.hide()
                    }, 100)
                }
            })
            adapter.setItems(imageList)
        }
        views?.pager?.adapter = adapter
        views?.pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // Pages are loaded as they are selected, and the counter follows the selection.
            override fun onPageSelected(position: Int) {
                // Load image and update counter
                adapter?.loadImageAt(position)
                updateCounter(position)
            }
        })

        views?.pager?.setOnLongPressCallback {
            views?.pager?.currentItem
        }

        // A single tap on any page runs the same exit as the close button.
        views?.pager?.setOnSingleTapCallback {
            exit()
        }

        // Jumps to the start page without a scroll animation.
        views?.pager?.setCurrentItem(imageIndex, false)
    }

    private fun finishActivity() {
        activity?.finish()
    }

    private fun onCloseClick(view: View) {
        exit()
    }

    private fun onPermissionResult(isGranted: Boolean?) {
    }

    /**
     * Holds the inflated views for one view lifecycle; onDestroyView sets the reference to null.
     */
    private class PreviewViews(
        val root: View,
        val mask: View,
        val pager: GestureViewPager,
        val imageView: ImageView,
        val layer: FrameLayout,
        val closeButton: ImageView,
        val counter: TextView,
    ) {
        companion object {
            fun inflate(
                inflater: LayoutInflater,
                parent: ViewGroup?
            ): PreviewViews {
                // attachToRoot is false because the fragment manager attaches the returned view.
                val root = inflater.inflate(R.layout.img_viewer_v2_activity, parent, false)
                return PreviewViews(
                    root,
                    root.findViewById(R.id.mask),
                    root.findViewById(R.id.view_pager),
                    root.findViewById(R.id.image_preview),
                    root.findViewById(R.id.image_layer),
                    root.findViewById(R.id.close),
                    root.findViewById(R.id.image_count),
                )
            }
        }
    }

    companion object {
        private const val TAG = "ImagePreviewTopFragment"
        private const val KEY_IMAGE_INDEX = "key_image_index"
        private const val KEY_IMAGE_LIST = "key_image_list"
        private const val KEY_IMAGE_RECT = "key_image_rect"
        private const val KEY_CENTER_CROP = "key_center_Crop"
        private const val KEY_DISABLE_COLLAPSE_ANIMATION = "key_disable_collapse_animation"

        /**
         * Only one preview exists at a time: any fragment with the same tag is removed first, and
         * the new one is added synchronously, so it is attached before this returns.
         */
        fun show(
            startIndex: Int,
            images: List<String>,
            drawable: Drawable?,
            startRect: Rect?,
            needCenterCrop: Boolean,
            disableCollapseAnimation: Boolean,
            fragmentManager: FragmentManager
        ) {
            removeExistingFragment(fragmentManager)

            val fragment = ImagePreviewTopFragment()
            fragment.arguments = Bundle().apply {
                putInt(KEY_IMAGE_INDEX, startIndex)
                putBoolean(KEY_CENTER_CROP, needCenterCrop)
                // Copied into an ArrayList because the Bundle stores string lists only in that
                // form.
                putStringArrayList(KEY_IMAGE_LIST, ArrayList(images))
                putParcelable(KEY_IMAGE_RECT, startRect)
                putBoolean(KEY_DISABLE_COLLAPSE_ANIMATION, disableCollapseAnimation)
            }
            // The drawable skips the Bundle and lives only in this instance.
            fragment.drawable = drawable
            fragmentManager.beginTransaction()
                .add(android.R.id.content, fragment, TAG)
                .commitNowAllowingStateLoss()
        }

        private fun removeExistingFragment(fragmentManager: FragmentManager) {
            // Looks up the fragment by TAG, so only a preview added by show() is found and
            // removed.
            val fragment = fragmentManager.findFragmentByTag(TAG)
            if (fragment != null) {
                fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
            }
        }
    }
}
