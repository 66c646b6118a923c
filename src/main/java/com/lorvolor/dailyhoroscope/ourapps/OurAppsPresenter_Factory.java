/*
 * Builds OurAppsPresenter objects for Dagger from four providers. create only stores the
 * providers. get resolves every provider on each call and hands the values to newInstance, which
 * performs the constructor call. Code that already holds the dependencies can call newInstance
 * directly.
 */
package com.lorvolor.dailyhoroscope.ourapps;

import com.lorvolor.dailyhoroscope.AnalyticsEventLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class OurAppsPresenter_Factory implements Factory<OurAppsPresenter> {
  /**
   * Providers are kept unresolved here, so a dependency is looked up only when get runs.
   */
  private final Provider<OurAppsRepository> ourAppsRepositoryProvider;

  private final Provider<OurAppsBadgeChecker> ourAppsBadgeCheckerProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<AnalyticsEventLogger> analyticsEventLoggerProvider;

  public OurAppsPresenter_Factory(Provider<OurAppsRepository> ourAppsRepositoryProvider,
      Provider<OurAppsBadgeChecker> ourAppsBadgeCheckerProvider, Provider<EventBus> busProvider,
      Provider<AnalyticsEventLogger> analyticsEventLoggerProvider) {
    this.ourAppsRepositoryProvider = ourAppsRepositoryProvider;
    this.ourAppsBadgeCheckerProvider = ourAppsBadgeCheckerProvider;
    this.busProvider = busProvider;
    this.analyticsEventLoggerProvider = analyticsEventLoggerProvider;
  }

  @Override
  public OurAppsPresenter get() {
    // Arguments follow the presenter constructor order: repository, badge checker, bus, logger.
    // Each call builds a new presenter.
    return newInstance(ourAppsRepositoryProvider.get(), ourAppsBadgeCheckerProvider.get(), busProvider.get(), analyticsEventLoggerProvider.get());
  }

  public static OurAppsPresenter_Factory create(
      Provider<OurAppsRepository> ourAppsRepositoryProvider,
      Provider<OurAppsBadgeChecker> ourAppsBadgeCheckerProvider, Provider<EventBus> busProvider,
      Provider<AnalyticsEventLogger> analyticsEventLoggerProvider) {
    return new OurAppsPresenter_Factory(ourAppsRepositoryProvider, ourAppsBadgeCheckerProvider, busProvider, analyticsEventLoggerProvider);
  }

  /**
   * The first two parameters are typed Object and cast back, so passing anything other than an
   * OurAppsRepository and an OurAppsBadgeChecker throws ClassCastException.
   */
  public static OurAppsPresenter newInstance(Object ourAppsRepository,
      Object ourAppsBadgeChecker, EventBus bus,
      AnalyticsEventLogger analyticsEventLogger) {
    return new OurAppsPresenter((OurAppsRepository) ourAppsRepository, (OurAppsBadgeChecker) ourAppsBadgeChecker, bus, analyticsEventLogger);
  }
}
