/*
 * Stores one animation segment: a start and an end value, the frame range they span, and either
 * one interpolator or separate x and y interpolators. Progress getters turn frame positions into
 * fractions of the composition's duration, and typed getters unbox the values to float or int.
 * Both are computed on first use and cached in fields that start at sentinel values. Keyframes
 * without a composition, from the single-value constructor or copyWith, always cover progress 0 to
 * 1.
 */
package app.anim.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

/**
 * Holds a start and an end value between two frames of a composition, with optional interpolators.
 */
public class Keyframe<T> {
  /**
   * Null for keyframes built from values only; the progress getters then return the fixed range 0
   * to 1 and never read startFrame or endFrame.
   */
  @Nullable private final LottieComposition composition;

  public final float startFrame;
  @Nullable public final T startValue;
  /**
   * endValue and endFrame are not final and can be reassigned, but a result already cached by
   * getEndValueFloat, getEndValueInt or getEndProgress is not recomputed afterwards.
   */
  @Nullable public T endValue;
  @Nullable public final Interpolator interpolator;
  @Nullable public final Interpolator xInterpolator;
  @Nullable public final Interpolator yInterpolator;
  @Nullable public Float endFrame;

  // Sentinel values mark the caches as not yet filled
  private float startFloatCache = -3987645.8f;
  private float endFloatCache = -3987645.8f;
  private int startIntCache = 784923401;
  private int endIntCache = 784923401;
  /**
   * Float.MIN_VALUE is the smallest positive float, not a negative one, so a computed progress
   * exactly equal to it would simply be recomputed on each call.
   */
  private float startProgressCache = Float.MIN_VALUE;
  private float endProgressCache = Float.MIN_VALUE;


  /**
   * One interpolator for the whole value; the x and y interpolators stay null.
   */
  public Keyframe(final LottieComposition composition, @Nullable final T startValue, @Nullable T endValue,
      @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Separate x and y interpolators; the single interpolator stays null.
   */
  public Keyframe(final LottieComposition composition, @Nullable final T startValue, @Nullable T endValue,
                  @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator,
                  float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = null;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  protected Keyframe(final LottieComposition composition, @Nullable final T startValue, @Nullable T endValue,
                     @Nullable Interpolator interpolator, @Nullable Interpolator xInterpolator,
                     @Nullable Interpolator yInterpolator, float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Static keyframe with the same start and end value and no composition, so it covers every
   * progress from 0 up to, but not including, 1.
   */
  public Keyframe(T startValue) {
    this.composition = null;
    this.startValue = startValue;
    endValue = startValue;
    interpolator = null;
    xInterpolator = null;
    yInterpolator = null;
    startFrame = Float.MIN_VALUE;
    endFrame = Float.MAX_VALUE;
  }
/**
 * Used only by copyWith, so a copy keeps neither this keyframe's composition nor its interpolators
 * and spans 0 to 1 whatever frames the source had.
 */
private Keyframe(T startValue,T endValue) {
    this.composition = null;
    this.startValue = startValue;
    this.endValue = endValue;
    interpolator = null;
    xInterpolator = null;
    yInterpolator = null;
    startFrame = Float.MIN_VALUE;
    endFrame = Float.MAX_VALUE;
  }

  public boolean containsProgress(@FloatRange(from = 0f, to = 1f) float progress) {
    // Half-open range, so a progress equal to the end belongs to the following keyframe: for a
    // range of 0.25 to 0.75, a progress of 0.75 returns false.
    return progress >= getStartProgress() && progress < getEndProgress();
  }

  public boolean hasNoInterpolator() {
    return interpolator == null && xInterpolator == null && yInterpolator == null;
  }


  public Keyframe<T> copyWith(T startValue, T endValue) {
    return  new Keyframe<>(startValue, endValue);
  }

  /**
   * Adds this keyframe's length, as a fraction of the composition duration, to the start progress.
   * For example, a 100-frame composition starting at frame 0 with startFrame 25 and endFrame 75
   * gives 0.25 + 50/100 = 0.75. A null endFrame makes the keyframe run to 1.
   */
  public float getEndProgress() {
    if (composition == null) {
      return 1f;
    } else if (endProgressCache == Float.MIN_VALUE) {
      if (endFrame == null) {
        endProgressCache = 1f;
      } else {
        float durationFrames = endFrame - startFrame;
        float durationProgress = durationFrames / composition.getDurationFrames();
        endProgressCache = getStartProgress() + durationProgress;
      }
    }
    return endProgressCache;
  }

  /**
   * Offset from the composition's first frame divided by its duration, so startFrame 25 in a
   * 100-frame composition starting at 0 gives 0.25.
   */
  public float getStartProgress() {
    if (composition == null) {
      return 0f;
    } else if (startProgressCache == Float.MIN_VALUE) {
      startProgressCache =
          (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
    }
    return startProgressCache;
  }

  /**
   * Unboxes startValue once; T must be Float, otherwise the cast throws ClassCastException, and a
   * null value throws NullPointerException on unboxing.
   */
  public float getStartValueFloat() {
    if (startFloatCache == -3987645.8f) {
      startFloatCache = (Float) startValue;
    }
    return startFloatCache;
  }

  public float getEndValueFloat() {
    if (endFloatCache == -3987645.8f) {
      endFloatCache = (Float) endValue;
    }
    return endFloatCache;
  }

  /**
   * Same pattern for Integer values; a real value equal to the int sentinel is cast again on every
   * call.
   */
  public int getStartValueInt() {
    if (startIntCache == 784923401) {
      startIntCache = (Integer) startValue;
    }
    return startIntCache;
  }

  public int getEndValueInt() {
    if (endIntCache == 784923401) {
      endIntCache = (Integer) endValue;
    }
    return endIntCache;
  }

  @Override public String toString() {
    return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" +
        startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
  }

  public PointF pathControl1 = null;
  public PointF pathControl2 = null;
}
