/*
 * Glide app module that keeps Glide's defaults. It also declares a Hilt entry point on the
 * singleton component, through which code outside injection can obtain the ApiRepository.
 */
package com.lorvolor.dailyhoroscope;

import com.bravovel.soltetra.server.ApiRepository;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * The app's Glide module: Glide's defaults. Glide finds it through GeneratedAppGlideModuleImpl.
 */
@GlideModule
public final class LorvoLorGlideModule extends AppGlideModule {

    /**
     * Installed in SingletonComponent, so the repository comes from the application-wide graph and
     * is reached via EntryPoints with the application context.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface GlideEntryPoint {
        ApiRepository apiRepository();
    }
}
