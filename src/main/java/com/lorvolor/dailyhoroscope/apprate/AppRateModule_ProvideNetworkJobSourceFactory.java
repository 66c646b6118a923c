/*
 * Dagger factory for the SuspendableNetworkJobSource that AppRateModule derives from an
 * AppRateService. Each get resolves the service provider and hands the service to the module.
 */
package com.lorvolor.dailyhoroscope.apprate;

import com.bravovel.soltetra.server.SuspendableNetworkJobSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppRateModule_ProvideNetworkJobSourceFactory implements Factory<SuspendableNetworkJobSource> {
  private final AppRateModule module;

  private final Provider<AppRateService> appRateServiceProvider;

  public AppRateModule_ProvideNetworkJobSourceFactory(AppRateModule module,
      Provider<AppRateService> appRateServiceProvider) {
    this.module = module;
    this.appRateServiceProvider = appRateServiceProvider;
  }

  @Override
  public SuspendableNetworkJobSource get() {
    // The service is fetched from its provider at call time rather than at construction, so it is
    // only obtained when a job source is requested.
    return provideNetworkJobSource(module, appRateServiceProvider.get());
  }

  public static AppRateModule_ProvideNetworkJobSourceFactory create(AppRateModule module,
      Provider<AppRateService> appRateServiceProvider) {
    return new AppRateModule_ProvideNetworkJobSourceFactory(module, appRateServiceProvider);
  }

  /**
   * A null from the module method fails fast with NullPointerException.
   */
  public static SuspendableNetworkJobSource provideNetworkJobSource(AppRateModule instance,
      AppRateService appRateService) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkJobSource(appRateService));
  }
}
