package app.cropper

import android.graphics.Matrix
import android.graphics.RectF
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView

import com.canhub.cropper.CropOverlayView

/**
 * Animate change of image view matrix to draw the cropping of image with the crop window overlay. */
internal class CropImageAnimation(private val imageView: ImageView, private val cropOverlayView: CropOverlayView) : Animation(), Animation.AnimationListener {

  /**
   * Eight floats hold four x,y corner points, and nine floats hold a 3x3 matrix.
   */
  private val startPoints = FloatArray(8)
  private val endPoints = FloatArray(8)
  private val startRect = RectF()
  private val endRect = RectF()
  private val startMatrix = FloatArray(9)
  private val endMatrix = FloatArray(9)

  init {

    // 300 ms, and fillAfter keeps the end state after the last frame.
    duration = 300
    fillAfter = true
    interpolator = AccelerateDecelerateInterpolator()
    setAnimationListener(this)
  }

  override fun onAnimationStart(animation: Animation) {}

  override fun onAnimationEnd(animation: Animation) {
    // The matrix and overlay were already written on the last frame, so clearing the animation
    // keeps the end position.
    imageView.clearAnimation()
  }

  override fun onAnimationRepeat(animation: Animation) {}

  /**
   * Set the animation start values of the image matrix, canvas window postions and bitmap points do
   * draw the corners on.
   */
  fun setStartState(boundPoints: FloatArray, imageMatrix: Matrix) {
    // reset lets the same instance run again from a new start state.
    reset()
    // Exactly eight values are copied, so a shorter array throws.
    System.arraycopy(boundPoints, 0, startPoints, 0, 8)
    startRect.set(cropOverlayView.cropWindowRect)
    imageMatrix.getValues(startMatrix)
  }

  /**
   * Set the animation end values of the image matrix, canvas window postions and bitmap points do
   * draw the corners on.
   */
  fun setEndState(boundPoints: FloatArray, imageMatrix: Matrix) {
    System.arraycopy(boundPoints, 0, endPoints, 0, 8)
    endRect.set(cropOverlayView.cropWindowRect)
    imageMatrix.getValues(endMatrix)
  }

  /**
   * Animation step that does the transition between the start and end values of image matrix,
   * canvas window postions and bitmap points do draw the corners on.
   */
  override fun applyTransformation(interpolatedTime: Float, t: Transformation) {

    // gradually change size of crop rect
    val rect = RectF(0f, 0f, 0f, 0f)
    // Linear blend of the eased time: left going from 0 to 100 at t = 0.5 gives 50.
    rect.left = startRect.left + (endRect.left - startRect.left) * interpolatedTime
    rect.top = startRect.top + (endRect.top - startRect.top) * interpolatedTime
    rect.right = startRect.right + (endRect.right - startRect.right) * interpolatedTime
    rect.bottom = startRect.bottom + (endRect.bottom - startRect.bottom) * interpolatedTime

    // gradually move points used to draw bounding rectangle lines
    val points = FloatArray(8)
    for (i in 0..7) {
      points[i] = startPoints[i] + (endPoints[i] - startPoints[i]) * interpolatedTime
    }

    cropOverlayView.setCropWindowRect(rect)
    cropOverlayView.setBounds(points, imageView.width, imageView.height)
    cropOverlayView.invalidate()

    // gradually change matrix
    val matrix = FloatArray(9)
    // Every matrix entry, including scale and translation, is blended separately.
    for (i in 0..8) {
      matrix[i] = startMatrix[i] + (endMatrix[i] - startMatrix[i]) * interpolatedTime
    }
    // The values are written into the matrix the view returns, so invalidate is needed to redraw.
    imageView.imageMatrix.setValues(matrix)
    imageView.invalidate()
  }
}
