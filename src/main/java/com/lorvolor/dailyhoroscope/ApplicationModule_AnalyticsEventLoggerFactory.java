/*
 * Supplies an AnalyticsEventLogger by passing the Application from its provider to
 * ApplicationModule.analyticsEventLogger on the module instance given at construction. Both get()
 * and the static analyticsEventLogger method reach the same module call.
 */
package com.lorvolor.dailyhoroscope;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_AnalyticsEventLoggerFactory implements Factory<AnalyticsEventLogger> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_AnalyticsEventLoggerFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AnalyticsEventLogger get() {
    // Nothing is cached here: each call fetches the Application and builds through the module
    // again.
    return analyticsEventLogger(module, applicationProvider.get());
  }

  public static ApplicationModule_AnalyticsEventLoggerFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationModule_AnalyticsEventLoggerFactory(module, applicationProvider);
  }

  public static AnalyticsEventLogger analyticsEventLogger(ApplicationModule instance,
      Application application) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.analyticsEventLogger(application));
  }
}
