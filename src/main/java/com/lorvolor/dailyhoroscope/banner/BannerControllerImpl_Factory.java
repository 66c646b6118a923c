/*
 * Dagger factory that calls BannerControllerImpl's constructor directly, with no module involved.
 * Each get resolves a BannerService, an AppScope and an AnalyticsEventLogger from their providers
 * and passes them in that order.
 */
package com.lorvolor.dailyhoroscope.banner;

import com.bravovel.soltetra.core.AppScope;
import com.lorvolor.dailyhoroscope.AnalyticsEventLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BannerControllerImpl_Factory implements Factory<BannerControllerImpl> {
  private final Provider<BannerService> bannerServiceProvider;

  private final Provider<AppScope> appScopeProvider;

  private final Provider<AnalyticsEventLogger> analyticsEventLoggerProvider;

  public BannerControllerImpl_Factory(Provider<BannerService> bannerServiceProvider,
      Provider<AppScope> appScopeProvider, Provider<AnalyticsEventLogger> analyticsEventLoggerProvider) {
    this.bannerServiceProvider = bannerServiceProvider;
    this.appScopeProvider = appScopeProvider;
    this.analyticsEventLoggerProvider = analyticsEventLoggerProvider;
  }

  @Override
  public BannerControllerImpl get() {
    // A new controller is constructed on every get call, so sharing one instance depends on
    // scoping outside this factory.
    return newInstance(bannerServiceProvider.get(), appScopeProvider.get(), analyticsEventLoggerProvider.get());
  }

  public static BannerControllerImpl_Factory create(Provider<BannerService> bannerServiceProvider,
      Provider<AppScope> appScopeProvider, Provider<AnalyticsEventLogger> analyticsEventLoggerProvider) {
    return new BannerControllerImpl_Factory(bannerServiceProvider, appScopeProvider, analyticsEventLoggerProvider);
  }

  /**
   * Unlike the module-backed factories, no null check wraps the result, because a constructor call
   * cannot yield null.
   */
  public static BannerControllerImpl newInstance(BannerService bannerService, AppScope appScope,
      AnalyticsEventLogger analyticsEventLogger) {
    return new BannerControllerImpl(bannerService, appScope, analyticsEventLogger);
  }
}
