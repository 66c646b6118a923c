/*
 * Hands out typed request builders for each kind of load and holds the default options that new
 * requests start from. In the superclass, every as*, load and download call ends in as, which here
 * creates a GlideRequest, so the downcasts in the other overrides hold. Defaults set through
 * setDefaultRequestOptions pass through the setRequestOptions override at the end of the class.
 */
package com.lorvolor.dailyhoroscope;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * {@link RequestManager} that returns {@link GlideRequest} builders and keeps its default
 * options as {@link GlideOptions}.
 */
@SuppressWarnings("rawtypes")
public class GlideRequests extends RequestManager {
    /**
     * The lifecycle and tree node tie this manager's requests to a host component, so they pause,
     * resume and clear along with it.
     */
    public GlideRequests(
            @NonNull Glide glide,
            @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode,
            @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull @CheckResult
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // Each call makes a fresh builder linked to this manager; asBitmap, asGif, asDrawable,
        // asFile and the load calls all start here.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(
            @NonNull RequestOptions requestOptions
    ) {
        // Merges into the current defaults: options given here win and the others stay, so adding
        // a placeholder keeps a default centerCrop. The method is synchronized so updates to the
        // defaults do not interleave.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(
            @NonNull RequestOptions requestOptions
    ) {
        // Replaces the defaults as a whole instead of merging into them.
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    @Override
    @NonNull
    public GlideRequests addDefaultRequestListener(
            RequestListener<Object> listener
    ) {
        // The listener is attached to each request this manager builds afterwards.
        return (GlideRequests) super.addDefaultRequestListener(listener);
    }

    @NonNull @Override @CheckResult
    public GlideRequest<Bitmap> asBitmap() {
        // Decodes to a Bitmap, so an animated source yields a single frame.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull @Override @CheckResult
    public GlideRequest<GifDrawable> asGif() {
        // Only GIF data decodes here; any other format makes the load fail.
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @NonNull @Override @CheckResult
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @NonNull @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // These load overloads all start from asDrawable, which is why they return Drawable
        // requests.
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @NonNull @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @NonNull @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @NonNull @Override @CheckResult
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @NonNull @Override @CheckResult
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @NonNull @Override @SuppressWarnings("deprecation") @CheckResult
    public GlideRequest<Drawable> load(
            @RawRes @DrawableRes @Nullable Integer resourceId
    ) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    @Deprecated
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @NonNull @Override @CheckResult
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull @Override @CheckResult
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> downloadOnly() {
        // The result is the cached source file, not a decoded image.
        return (GlideRequest<File>) super.downloadOnly();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> download(@Nullable Object model) {
        // Behaves like downloadOnly().load(model).
        return (GlideRequest<File>) super.download(model);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> asFile() {
        // Decodes to a File without the download-only caching switch that downloadOnly applies.
        return (GlideRequest<File>) super.asFile();
    }

    // Plain RequestOptions are wrapped in GlideOptions before being stored.
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // A GlideOptions instance is stored as it is, so repeated calls do not wrap it again.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            // apply copies every option set in toSet onto an empty GlideOptions, which gives an
            // equal set of options of the subclass type.
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}
