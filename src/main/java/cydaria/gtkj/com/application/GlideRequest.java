/*
 * Glide request builder whose option and load methods each call the parent RequestBuilder and cast
 * the result back to GlideRequest, so a chain of calls keeps this type. The cast holds because the
 * parent methods return this builder or a copy of it, and a copy keeps the runtime class. No
 * method here adds behaviour of its own; each option goes straight to Glide, and the chain ends
 * with a parent call such as into.
 */
package cydaria.gtkj.com.application;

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

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Copies the settings of other into a builder that produces transcodeClass; package-private,
     * so only code in this package creates requests this way.
     */
    GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Root constructor bound to a Glide instance and its request manager; context supplies
     * resources for loading.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    protected GlideRequest<File> getDownloadOnlyRequest() {
        // Starts from this builder's settings, switches the result type to File and applies the
        // parent's download-only options on top.
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    @NonNull
    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // Scales the target size; Glide rejects values outside 0 to 1. For example, 0.5 loads a
        // 200x200 target at 100x100.
        return (GlideRequest)super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequest)super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @NonNull
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequest)super.useAnimationPool(flag);
    }

    @NonNull
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        // With true, a request that misses the caches fails instead of fetching from the source.
        return (GlideRequest)super.onlyRetrieveFromCache(flag);
    }

    @NonNull
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // Chooses whether source data, decoded resources, both or neither are written to the disk
        // cache.
        return (GlideRequest)super.diskCacheStrategy(strategy);
    }

    @NonNull
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequest)super.priority(priority);
    }

    @NonNull
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        // The drawable form and the resource-id form replace each other, so the last call wins.
        return (GlideRequest)super.placeholder(drawable);
    }

    @NonNull
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (GlideRequest)super.placeholder(resourceId);
    }

    @NonNull
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        // Shown when the model is null, in place of the error image.
        return (GlideRequest)super.fallback(drawable);
    }

    @NonNull
    public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
        return (GlideRequest)super.fallback(resourceId);
    }

    @NonNull
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        // Shown when the load fails.
        return (GlideRequest)super.error(drawable);
    }

    @NonNull
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        return (GlideRequest)super.error(resourceId);
    }

    @NonNull
    public GlideRequest<TranscodeType> theme(Resources.Theme theme) {
        return (GlideRequest)super.theme(theme);
    }

    @NonNull
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        // With true, the memory cache is neither read nor written for this request.
        return (GlideRequest)super.skipMemoryCache(skipMemoryCache);
    }

    @NonNull
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Fixes the decode size in pixels instead of taking it from the target view.
        return (GlideRequest)super.override(width, height);
    }

    @NonNull
    public GlideRequest<TranscodeType> override(int size) {
        // Same as override(size, size).
        return (GlideRequest)super.override(size);
    }

    @NonNull
    public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
        // Becomes part of the cache key, so a new signature makes the same model load afresh
        // instead of hitting old cache entries.
        return (GlideRequest)super.signature(signature);
    }

    @NonNull
    public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y y) {
        // Sets one typed option read by decoders and encoders; setting the same option again
        // replaces its value.
        return (GlideRequest)super.set(option, y);
    }

    @NonNull
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> clazz) {
        return (GlideRequest)super.decode(clazz);
    }

    @NonNull
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequest)super.encodeFormat(format);
    }

    @NonNull
    public GlideRequest<TranscodeType> encodeQuality(int i) {
        return (GlideRequest)super.encodeQuality(i);
    }

    @NonNull
    public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
        // Time, in microseconds, of the video frame to decode.
        return (GlideRequest)super.frame(frameTimeMicros);
    }

    @NonNull
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
        return (GlideRequest)super.format(format);
    }

    @NonNull
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (GlideRequest)super.disallowHardwareConfig();
    }

    @NonNull
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest)super.downsample(strategy);
    }

    @NonNull
    public GlideRequest<TranscodeType> timeout(int timeout) {
        // Network timeout, in milliseconds, for HTTP loads.
        return (GlideRequest)super.timeout(timeout);
    }

    @NonNull
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        // The optional forms are skipped for resource types that have no matching transformation,
        // while centerCrop and the other required forms fail on them.
        return (GlideRequest)super.optionalCenterCrop();
    }

    @NonNull
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest)super.centerCrop();
    }

    @NonNull
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest)super.optionalFitCenter();
    }

    @NonNull
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest)super.fitCenter();
    }

    @NonNull
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest)super.optionalCenterInside();
    }

    @NonNull
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest)super.centerInside();
    }

    @NonNull
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest)super.optionalCircleCrop();
    }

    @NonNull
    public GlideRequest<TranscodeType> circleCrop() {
        // Crops to the largest centred circle, leaving the corners transparent.
        return (GlideRequest)super.circleCrop();
    }

    @NonNull
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest)super.transform(transformation);
    }

    @NonNull
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        // Several transformations are applied in the order given.
        return (GlideRequest)super.transform(transformations);
    }

    @NonNull
    @Deprecated
    public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest)super.transforms(transformations);
    }

    @NonNull
    public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest)super.optionalTransform(transformation);
    }

    @NonNull
    public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        // Applies the transformation only to resources of class clazz.
        return (GlideRequest)super.optionalTransform(clazz, transformation);
    }

    @NonNull
    public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        return (GlideRequest)super.transform(clazz, transformation);
    }

    @NonNull
    public GlideRequest<TranscodeType> dontTransform() {
        // Removes every transformation set so far, including those added by earlier calls.
        return (GlideRequest)super.dontTransform();
    }

    @NonNull
    public GlideRequest<TranscodeType> dontAnimate() {
        // Turns off the transition so the resource appears at once.
        return (GlideRequest)super.dontAnimate();
    }

    @NonNull
    public GlideRequest<TranscodeType> lock() {
        // After locking, any further option change throws; clone or autoClone allow changes to a
        // copy instead.
        return (GlideRequest)super.lock();
    }

    @NonNull
    public GlideRequest<TranscodeType> autoClone() {
        // Locks this builder and makes each later option call act on a fresh copy, leaving this
        // one unchanged; the cast still holds because the copy is a GlideRequest.
        return (GlideRequest)super.autoClone();
    }

    @NonNull
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Merges the given options over the current ones, and values set in requestOptions win.
        return (GlideRequest)super.apply(requestOptions);
    }

    @NonNull
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest)super.transition(transitionOptions);
    }

    @NonNull
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        // Replaces all listeners with this one, whereas addListener appends; null clears them.
        return (GlideRequest)super.listener(requestListener);
    }

    @NonNull
    public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest)super.addListener(requestListener);
    }

    @NonNull
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> requestBuilder) {
        // Runs this whole request if the main one fails, unlike the drawable and resource-id error
        // forms.
        return (GlideRequest)super.error(requestBuilder);
    }

    @NonNull
    public GlideRequest<TranscodeType> error(@Nullable Object o) {
        // Loads the given model with this builder's settings if the main load fails.
        return (GlideRequest)super.error(o);
    }

    @NonNull
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> requestBuilder) {
        return (GlideRequest)super.thumbnail(requestBuilder);
    }

    @SafeVarargs
    @NonNull
    public final GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... requestBuilders) {
        // Each builder is added as a thumbnail request in turn.
        return (GlideRequest)super.thumbnail(requestBuilders);
    }

    @NonNull
    public GlideRequest<TranscodeType> thumbnail(@Nullable List<RequestBuilder<TranscodeType>> requestBuilders) {
        return (GlideRequest)super.thumbnail(requestBuilders);
    }

    @NonNull
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        // Loads the same model at sizeMultiplier times the target size as a thumbnail; values
        // outside 0 to 1 are rejected. For example, 0.1 with a 500-pixel view shows a 50-pixel
        // preview first.
        return (GlideRequest)super.thumbnail(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        // Accepts any model type a registered loader can handle; the typed overloads below cover
        // String, Uri, File, resource id, bytes and others.
        return (GlideRequest)super.load(model);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (GlideRequest)super.load(bitmap);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequest)super.load(drawable);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        return (GlideRequest)super.load(string);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest)super.load(uri);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest)super.load(file);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return (GlideRequest)super.load(resourceId);
    }

    @NonNull
    @CheckResult
    @Deprecated
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        return (GlideRequest)super.load(url);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        // The bytes are treated as encoded image data to decode.
        return (GlideRequest)super.load(model);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        // Copies the builder so that later changes do not affect this one; the cast works because
        // the copy keeps this runtime class.
        return (GlideRequest)super.clone();
    }
}
