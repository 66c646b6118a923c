/*
 * Wraps Glide's request builder so that every option, listener, thumbnail and load call returns a
 * GlideRequest instead of the base RequestBuilder, which lets a chain of calls keep one concrete
 * type to the end. Each override delegates to the superclass and casts the result down. The
 * superclass either stores the setting on this builder or, when autoClone is on, on a clone. A new
 * request starts from GlideRequests.as, which uses the four-argument constructor. The two-argument
 * constructor copies an existing builder into a new transcode type, as the download-only path
 * does.
 */
package com.lorvolor.dailyhoroscope;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Every override keeps the superclass behaviour and only narrows the return type; without it, a
 * chain such as load(uri).centerCrop().placeholder(id) would fall back to RequestBuilder after the
 * first call.
 */
@SuppressWarnings({
    "deprecation",
    "rawtypes"
})
// Public API.
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

  // Builds on another builder's state but decodes to transcodeClass; getDownloadOnlyRequest uses
  // this to turn the current request into a File request.
  GlideRequest(
      @NonNull Class<TranscodeType> transcodeClass,
      @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  // Starts an empty request bound to a Glide instance and a request manager; GlideRequests.as
  // calls it once for each new builder.
  GlideRequest(
      @NonNull Glide glide,
      @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass,
      @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @NonNull
  @Override
  @CheckResult
  protected GlideRequest<File> getDownloadOnlyRequest() {
    // The copy keeps this builder's model and settings, and DOWNLOAD_ONLY_OPTIONS then switches it
    // to caching the source data on disk at low priority while skipping the memory cache, so the
    // result is a cached File rather than a decoded image.
    return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  /**
   * @see RequestBuilder#sizeMultiplier(float)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    // The multiplier must lie between 0 and 1 or the superclass throws IllegalArgumentException;
    // for example, 0.5 on a 400x200 target loads at 200x100. The cast relies on the superclass
    // returning this builder or a clone of it, and both have runtime class GlideRequest.
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  /**
   * @see RequestBuilder#useUnlimitedSourceGeneratorsPool(boolean)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(
      boolean useUnlimitedSourceGeneratorsPool) {
    return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(
        useUnlimitedSourceGeneratorsPool);
  }

  /**
   * @see RequestBuilder#useAnimationPool(boolean)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(useAnimationPool);
  }

  /**
   * @see RequestBuilder#onlyRetrieveFromCache(boolean)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    // With true, a request whose result is in neither the memory cache nor the disk cache fails
    // instead of fetching from the source.
    return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  /**
   * @see RequestBuilder#diskCacheStrategy(DiskCacheStrategy)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(
      @NonNull DiskCacheStrategy diskCacheStrategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
  }

  /**
   * @see RequestBuilder#priority(Priority)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  /**
   * @see RequestBuilder#placeholder(Drawable)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
    // Shown while the load runs; a null drawable clears any placeholder set earlier on this
    // builder.
    return (GlideRequest<TranscodeType>) super.placeholder(drawable);
  }

  /**
   * @see RequestBuilder#placeholder(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
  }

  /**
   * @see RequestBuilder#fallback(Drawable)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
    // Shown in place of a load when the model is null.
    return (GlideRequest<TranscodeType>) super.fallback(drawable);
  }

  /**
   * @see RequestBuilder#fallback(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.fallback(resourceId);
  }

  /**
   * @see RequestBuilder#error(Drawable)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
    // Shown when the load fails, and also for a null model when no fallback is set.
    return (GlideRequest<TranscodeType>) super.error(drawable);
  }

  /**
   * @see RequestBuilder#error(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.error(resourceId);
  }

  /**
   * @see RequestBuilder#theme(Resources.Theme)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> theme(@NonNull Resources.Theme theme) {
    return (GlideRequest<TranscodeType>) super.theme(theme);
  }

  /**
   * @see RequestBuilder#skipMemoryCache(boolean)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
  }

  /**
   * @see RequestBuilder#override(int, int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> override(int width, int height) {
    // Sizes are in pixels and replace the target's own size, so override(300, 200) requests a
    // 300x200 load whatever the view measures.
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  /**
   * @see RequestBuilder#override(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> override(int size) {
    // Uses one value for both sides, so override(300) asks for 300x300.
    return (GlideRequest<TranscodeType>) super.override(size);
  }

  /**
   * @see RequestBuilder#signature(Key)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> signature(@NonNull Key key) {
    // The key becomes part of the cache key, so changing it makes an otherwise identical load miss
    // the cache.
    return (GlideRequest<TranscodeType>) super.signature(key);
  }

  /**
   * @see RequestBuilder#set(Option, Object)
   */
  @SuppressWarnings("CheckResult")
  @NonNull
  @Override
  public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
    return (GlideRequest<TranscodeType>) super.set(option, value);
  }

  /**
   * @see RequestBuilder#decode(Class)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
    return (GlideRequest<TranscodeType>) super.decode(resourceClass);
  }

  /**
   * @see RequestBuilder#encodeFormat(Bitmap.CompressFormat)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (GlideRequest<TranscodeType>) super.encodeFormat(format);
  }

  /**
   * @see RequestBuilder#encodeQuality(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> encodeQuality(int quality) {
    // Quality ranges from 0 to 100 and applies when results are compressed with the format given
    // to encodeFormat.
    return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
  }

  /**
   * @see RequestBuilder#frame(long)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
    // The time is in microseconds and picks the frame taken from a video source.
    return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
  }

  /**
   * @see RequestBuilder#format(DecodeFormat)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
    return (GlideRequest<TranscodeType>) super.format(format);
  }

  /**
   * @see RequestBuilder#disallowHardwareConfig()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
  }

  /**
   * @see RequestBuilder#downsample(DownsampleStrategy)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  /**
   * @see RequestBuilder#timeout(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> timeout(int timeoutMs) {
    // The value is in milliseconds and is used by network loaders.
    return (GlideRequest<TranscodeType>) super.timeout(timeoutMs);
  }

  /**
   * @see RequestBuilder#optionalCenterCrop()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    // The optional variants skip resource types that have no matching transformation, while
    // centerCrop and the other plain variants make such a load fail.
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  /**
   * @see RequestBuilder#centerCrop()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> centerCrop() {
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  /**
   * @see RequestBuilder#optionalFitCenter()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  /**
   * @see RequestBuilder#fitCenter()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  /**
   * @see RequestBuilder#optionalCenterInside()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalCenterInside() {
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }

  /**
   * @see RequestBuilder#centerInside()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> centerInside() {
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  /**
   * @see RequestBuilder#optionalCircleCrop()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
  }

  /**
   * @see RequestBuilder#circleCrop()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> circleCrop() {
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  /**
   * @see RequestBuilder#transform(Transformation)
   */
  @SuppressWarnings({"unchecked", "CheckResult"})
  @NonNull
  @Override
  public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  /**
   * @see RequestBuilder#transform(Transformation)
   */
  @SuppressWarnings({"unchecked", "CheckResult"})
  @NonNull
  @Override
  public GlideRequest<TranscodeType> transform(
      @NonNull Transformation<Bitmap>... transformations) {
    // Transformations run in the given order, and each one works on the previous one's output.
    return (GlideRequest<TranscodeType>) super.transform(transformations);
  }

  /**
   * @see RequestBuilder#transforms(Transformation[])
   */
  @SuppressWarnings({"unchecked", "CheckResult"})
  @Deprecated
  @NonNull
  @Override
  public GlideRequest<TranscodeType> transforms(
      @NonNull Transformation<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.transforms(transformations);
  }

  /**
   * @see RequestBuilder#optionalTransform(Transformation)
   */
  @SuppressWarnings({"unchecked", "CheckResult"})
  @NonNull
  @Override
  public GlideRequest<TranscodeType> optionalTransform(
      @NonNull Transformation<Bitmap> transformation) {
    // Like the single-argument transform, except that a resource type this transformation cannot
    // handle is left untouched instead of failing.
    return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
  }

  /**
   * @see RequestBuilder#optionalTransform(Class, Transformation)
   */
  @SuppressWarnings({"unchecked", "CheckResult"})
  @NonNull
  @Override
  public <Y> GlideRequest<TranscodeType> optionalTransform(
      @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
  }

  /**
   * @see RequestBuilder#transform(Class, Transformation)
   */
  @SuppressWarnings({"unchecked", "CheckResult"})
  @NonNull
  @Override
  public <Y> GlideRequest<TranscodeType> transform(
      @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
  }

  /**
   * @see RequestBuilder#dontTransform()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> dontTransform() {
    // Drops the transformations set so far on this builder, so the decoded resource is used as
    // decoded.
    return (GlideRequest<TranscodeType>) super.dontTransform();
  }

  /**
   * @see RequestBuilder#dontAnimate()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> dontAnimate() {
    // Turns off the transition animation when the result is shown.
    return (GlideRequest<TranscodeType>) super.dontAnimate();
  }

  /**
   * @see RequestBuilder#lock()
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> lock() {
    // Once locked, any further option change on this builder throws unless autoClone is also on,
    // which guards shared defaults against accidental edits.
    return (GlideRequest<TranscodeType>) super.lock();
  }

  /**
   * @see RequestBuilder#autoClone()
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> autoClone() {
    // Later setters work on a clone and return it, leaving this builder unchanged, so one base
    // request can be reused for many loads.
    return (GlideRequest<TranscodeType>) super.autoClone();
  }

  /**
   * @see RequestBuilder#apply(BaseRequestOptions)
   */
  @NonNull
  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> o) {
    // Copies each option set in o over this builder's and leaves options that o does not set
    // untouched; for example, applying options that hold only a placeholder keeps an earlier
    // centerCrop.
    return (GlideRequest<TranscodeType>) super.apply(o);
  }

  /**
   * @see RequestBuilder#transition(TransitionOptions)
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> transition(
      @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }

  /**
   * @see RequestBuilder#listener(RequestListener)
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> listener(
      @Nullable RequestListener<TranscodeType> requestListener) {
    // Replaces every listener set before; null clears them all.
    return (GlideRequest<TranscodeType>) super.listener(requestListener);
  }

  /**
   * @see RequestBuilder#addListener(RequestListener)
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> addListener(
      @Nullable RequestListener<TranscodeType> requestListener) {
    // Appends to the listeners, so ones set earlier keep being called.
    return (GlideRequest<TranscodeType>) super.addListener(requestListener);
  }

  /**
   * @see RequestBuilder#error(RequestBuilder)
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> builder) {
    // The given builder runs as a second request only after this one fails.
    return (GlideRequest<TranscodeType>) super.error(builder);
  }

  /**
   * @see RequestBuilder#error(Object)
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> error(@Nullable Object o) {
    // Builds the error request from this request's settings with o as its model; a null o removes
    // the error request.
    return (GlideRequest<TranscodeType>) super.error(o);
  }

  /**
   * @see RequestBuilder#thumbnail(RequestBuilder)
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> builder) {
    // The thumbnail request runs alongside the main one and is shown until the main result
    // arrives.
    return (GlideRequest<TranscodeType>) super.thumbnail(builder);
  }

  /**
   * @see RequestBuilder#thumbnail(RequestBuilder[])
   */
  @NonNull
  @Override
  @SafeVarargs
  public final GlideRequest<TranscodeType> thumbnail(
      @NonNull RequestBuilder<TranscodeType>... builders) {
    // The method is final because Java accepts @SafeVarargs only on methods that cannot be
    // overridden.
    return (GlideRequest<TranscodeType>) super.thumbnail(builders);
  }

  /**
   * @see RequestBuilder#thumbnail(List)
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> thumbnail(
      @Nullable List<RequestBuilder<TranscodeType>> builders) {
    return (GlideRequest<TranscodeType>) super.thumbnail(builders);
  }

  /**
   * @see RequestBuilder#thumbnail(float)
   */
  @NonNull
  @Override
  @Deprecated
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
    // Loads the same model again at this fraction of the main size to serve as the thumbnail, so
    // 0.25 on a 400x400 target gives 100x100.
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  // A null model does not throw here; the request fails at load time and shows the fallback
  // drawable when one is set.
  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Object model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  // A Bitmap is already in memory, so the superclass turns off disk caching for this load.
  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.load(bitmap);
  }

  // As with a Bitmap, disk caching is turned off because the drawable is already in memory.
  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.load(drawable);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
    return (GlideRequest<TranscodeType>) super.load(uri);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable File file) {
    return (GlideRequest<TranscodeType>) super.load(file);
  }

  // For resource ids, the superclass adds a signature derived from the context to the cache key.
  @NonNull
  @SuppressWarnings({
      "CheckResult",
      "deprecation"
  })
  @Override
  public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  /**
   * @deprecated Use {@link #load(Object)} with a String url argument.
   */
  @SuppressWarnings({"CheckResult", "deprecation"})
  @Override
  @Deprecated
  public GlideRequest<TranscodeType> load(@Nullable URL url) {
    return (GlideRequest<TranscodeType>) super.load(url);
  }

  // Unless they were set earlier on this builder, disk caching is switched off and the memory
  // cache is skipped, because the caller already holds the bytes.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  // Returns an independent copy whose option changes do not reach this builder; the cast holds
  // because Object.clone keeps the runtime class.
  @SuppressWarnings("CheckResult")
  @Override
  public GlideRequest<TranscodeType> clone() {
    return (GlideRequest<TranscodeType>) super.clone();
  }
}
