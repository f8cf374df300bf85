/*
 * Supplies the value of an animated property. The base class returns the fixed value given at
 * construction, and subclasses can override getValue to compute a value from frame data.
 * getInterpolatedValue writes its arguments into one shared LottieFrameInfo before calling
 * getValue.
 */
package app.anim.keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.LottieFrameInfo;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class ValueAnimation<T> {

  /**
   * Refilled on each getInterpolatedValue call, so getValue implementations should read it at once
   * rather than keep the reference.
   */
  private final LottieFrameInfo<T> frameBuffer = new LottieFrameInfo<>();

  @Nullable protected T value = null;

  @Nullable private BaseKeyframeAnimation<?, ?> listener;

  public ValueAnimation() {
  }

  public ValueAnimation(@Nullable T value) {
    this.value = value;
  }

  /**
   * Returns the value for the given frame; the base implementation returns the static value.
   */
  @Nullable public T getValue(LottieFrameInfo<T> keyframe) {
    return value;
  }

  @Nullable
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final T getInterpolatedValue(float startFrame, float endFrame, T startValue, T endValue,
                                      float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
    return getValue(frameBuffer.set(startFrame, endFrame, startValue, endValue,
            linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress));
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final void setListener(@Nullable BaseKeyframeAnimation<?, ?> listener) {
    this.listener = listener;
  }

}
