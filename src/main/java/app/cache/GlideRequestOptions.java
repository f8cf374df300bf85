/*
 * Narrows Glide's RequestOptions builder so that every chained call returns GlideRequestOptions
 * instead of the base type. Each override forwards to the same method on RequestOptions and casts
 * the result. The cast holds because the base builder returns either this instance or a clone of
 * it, and Object.clone keeps the runtime class. After lock(), Glide refuses further changes to the
 * instance unless autoClone() was used, in which case changes go to copies.
 */
package app.cache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions that returns its own type from every builder call.
 */
@SuppressWarnings("unused")
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
  /**
   * The optional variants apply a transformation only where Glide has one for the decoded resource
   * class, and skip it otherwise instead of failing the load.
   */
  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions optionalFitCenter() {
    return (GlideRequestOptions) super.optionalFitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions optionalTransform(@NonNull Transformation<Bitmap> p0) {
    return (GlideRequestOptions) super.optionalTransform(p0);
  }

  /**
   * Binds transformation p1 to resource class p0, so that a request can carry separate
   * transformations for different decoded types.
   */
  @Override
  @CheckResult
  @NonNull
  public <Y> GlideRequestOptions optionalTransform(@NonNull Class<Y> p0,
      @NonNull Transformation<Y> p1) {
    return (GlideRequestOptions) super.optionalTransform(p0,p1);
  }

  /**
   * Uses p0 as both the target width and the target height, so override(200) is the same as
   * override(200, 200).
   */
  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions override(int p0) {
    return (GlideRequestOptions) super.override(p0);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions override(int p0, int p1) {
    return (GlideRequestOptions) super.override(p0,p1);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions placeholder(@DrawableRes int p0) {
    return (GlideRequestOptions) super.placeholder(p0);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions placeholder(@Nullable Drawable p0) {
    return (GlideRequestOptions) super.placeholder(p0);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions priority(@NonNull Priority p0) {
    return (GlideRequestOptions) super.priority(p0);
  }

  /**
   * Stores a typed option value keyed by p0. The generic Y ties the value type to the option, so a
   * mismatched pair fails at compile time.
   */
  @Override
  @CheckResult
  @NonNull
  public <Y> GlideRequestOptions set(@NonNull Option<Y> p0, @NonNull Y p1) {
    return (GlideRequestOptions) super.set(p0,p1);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions signature(@NonNull Key p0) {
    return (GlideRequestOptions) super.signature(p0);
  }

  /**
   * The FloatRange annotation marks the expected range of 0 to 1 for lint only; the annotation
   * itself adds no run-time check.
   */
  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float p0) {
    return (GlideRequestOptions) super.sizeMultiplier(p0);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions skipMemoryCache(boolean p0) {
    return (GlideRequestOptions) super.skipMemoryCache(p0);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions theme(@Nullable Resources.Theme p0) {
    return (GlideRequestOptions) super.theme(p0);
  }

  /**
   * The timeout is in milliseconds; IntRange flags negative values only at lint time.
   */
  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions timeout(@IntRange(from = 0) int p0) {
    return (GlideRequestOptions) super.timeout(p0);
  }

  /**
   * Unlike the optional variants, a required transformation makes the load fail when no
   * transformation exists for the decoded resource class.
   */
  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions transform(@NonNull Transformation<Bitmap> p0) {
    return (GlideRequestOptions) super.transform(p0);
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> GlideRequestOptions transform(@NonNull Class<Y> p0, @NonNull Transformation<Y> p1) {
    return (GlideRequestOptions) super.transform(p0,p1);
  }

  @Override
  @CheckResult
  @NonNull
  @SafeVarargs
  public final GlideRequestOptions transform(@NonNull Transformation<Bitmap>... p0) {
    return (GlideRequestOptions) super.transform(p0);
  }

  /**
   * Overridden so that calls to the deprecated name also return this type.
   */
  @Override
  @CheckResult
  @NonNull
  @SafeVarargs
  @Deprecated
  public final GlideRequestOptions transforms(@NonNull Transformation<Bitmap>... p0) {
    return (GlideRequestOptions) super.transforms(p0);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions useAnimationPool(boolean p0) {
    return (GlideRequestOptions) super.useAnimationPool(p0);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean p0) {
    return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(p0);
  }

  /**
   * Merges the settings that p0 has set into this instance, and those values replace the ones
   * already here.
   */
  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> p0) {
    return (GlideRequestOptions) super.apply(p0);
  }

  /**
   * Returns the locked instance. Later builder calls clone it first instead of changing it, which
   * is why the casts in this class rely on clone keeping the subclass.
   */
  @Override
  @NonNull
  public GlideRequestOptions autoClone() {
    return (GlideRequestOptions) super.autoClone();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions centerCrop() {
    return (GlideRequestOptions) super.centerCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions centerInside() {
    return (GlideRequestOptions) super.centerInside();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions circleCrop() {
    return (GlideRequestOptions) super.circleCrop();
  }

  /**
   * The copy is unlocked and is still a GlideRequestOptions, because super.clone ends in
   * Object.clone.
   */
  @Override
  @CheckResult
  public GlideRequestOptions clone() {
    return (GlideRequestOptions) super.clone();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions decode(@NonNull Class<?> p0) {
    return (GlideRequestOptions) super.decode(p0);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions disallowHardwareConfig() {
    return (GlideRequestOptions) super.disallowHardwareConfig();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy p0) {
    return (GlideRequestOptions) super.diskCacheStrategy(p0);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions dontAnimate() {
    return (GlideRequestOptions) super.dontAnimate();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions dontTransform() {
    return (GlideRequestOptions) super.dontTransform();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions downsample(@NonNull DownsampleStrategy p0) {
    return (GlideRequestOptions) super.downsample(p0);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat p0) {
    return (GlideRequestOptions) super.encodeFormat(p0);
  }

  /**
   * Sets the quality, from 0 to 100, used when Glide encodes the Bitmap in the format set by
   * encodeFormat.
   */
  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions encodeQuality(@IntRange(from = 0, to = 100) int p0) {
    return (GlideRequestOptions) super.encodeQuality(p0);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions error(@DrawableRes int p0) {
    return (GlideRequestOptions) super.error(p0);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions error(@Nullable Drawable p0) {
    return (GlideRequestOptions) super.error(p0);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions fallback(@DrawableRes int p0) {
    return (GlideRequestOptions) super.fallback(p0);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions fallback(@Nullable Drawable p0) {
    return (GlideRequestOptions) super.fallback(p0);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions fitCenter() {
    return (GlideRequestOptions) super.fitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions format(@NonNull DecodeFormat p0) {
    return (GlideRequestOptions) super.format(p0);
  }

  /**
   * Selects the video frame at time p0, in microseconds, to decode as the image.
   */
  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions frame(@IntRange(from = 0) long p0) {
    return (GlideRequestOptions) super.frame(p0);
  }

  /**
   * Freezes this instance, so further builder calls on it are refused unless autoClone() was used.
   */
  @Override
  @NonNull
  public GlideRequestOptions lock() {
    return (GlideRequestOptions) super.lock();
  }

  /**
   * When true, the load fails instead of fetching from the source if the resource is not already
   * cached.
   */
  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions onlyRetrieveFromCache(boolean p0) {
    return (GlideRequestOptions) super.onlyRetrieveFromCache(p0);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions optionalCenterCrop() {
    return (GlideRequestOptions) super.optionalCenterCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions optionalCenterInside() {
    return (GlideRequestOptions) super.optionalCenterInside();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions optionalCircleCrop() {
    return (GlideRequestOptions) super.optionalCircleCrop();
  }
}
