/*
 * Dagger factory that builds the AppRateService through AppRateModule. On every get call it pulls
 * an AppRateDao and a SoltetraApi from their providers and passes them to the module method.
 */
package com.lorvolor.dailyhoroscope.apprate;

import com.bravovel.soltetra.server.SoltetraApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppRateModule_ProvideAppRateServiceFactory implements Factory<AppRateService> {
  private final AppRateModule module;

  private final Provider<AppRateDao> appRateDaoProvider;

  private final Provider<SoltetraApi> soltetraApiProvider;

  public AppRateModule_ProvideAppRateServiceFactory(AppRateModule module,
      Provider<AppRateDao> appRateDaoProvider, Provider<SoltetraApi> soltetraApiProvider) {
    this.module = module;
    this.appRateDaoProvider = appRateDaoProvider;
    this.soltetraApiProvider = soltetraApiProvider;
  }

  @Override
  public AppRateService get() {
    // Providers are resolved in argument order, the DAO first and then the API. Nothing is cached
    // here, so each get call reaches the module again.
    return provideAppRateService(module, appRateDaoProvider.get(), soltetraApiProvider.get());
  }

  public static AppRateModule_ProvideAppRateServiceFactory create(AppRateModule module,
      Provider<AppRateDao> appRateDaoProvider, Provider<SoltetraApi> soltetraApiProvider) {
    return new AppRateModule_ProvideAppRateServiceFactory(module, appRateDaoProvider, soltetraApiProvider);
  }

  /**
   * Static entry point for callers that already hold resolved dependencies. A null from the module
   * raises NullPointerException.
   */
  public static AppRateService provideAppRateService(AppRateModule instance,
      AppRateDao appRateDao, SoltetraApi soltetraApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppRateService(appRateDao, soltetraApi));
  }
}
