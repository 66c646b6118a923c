/*
 * Connects Glide to the app's module. It creates LorvoLorGlideModule and forwards options,
 * component registration and the manifest-parsing switch to it, so Glide's defaults apply. Its
 * request-manager factory makes every RequestManager a GlideRequests, which is why GlideApp can
 * cast the results of Glide.with to that type.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.lorvolor.dailyhoroscope.GlideRequests;
import com.lorvolor.dailyhoroscope.LorvoLorGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Written by hand in the shape Glide's annotation processor gives: Glide loads this class by name
 * and takes the app's module and its GlideRequests factory from it.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final LorvoLorGlideModule appGlideModule;

    /**
     * The app module is created without the context.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new LorvoLorGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
            @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // AppGlideModule answers true unless overridden, which LorvoLorGlideModule doesn't do.
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // No library modules are excluded.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            @NonNull
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                    @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                // Every RequestManager Glide builds is a GlideRequests, which keeps GlideApp's
                // casts from failing.
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
