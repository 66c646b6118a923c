/*
 * Supplies SoltetraSupport objects to Dagger by taking a DeviceRepo, a CustomerProfileService and
 * an AnalyticsEventLogger from their providers and passing them to
 * ApplicationModule.soltetraSupport. create wraps the module and the three providers in a factory.
 * get resolves each provider once per call and hands the three values to the static
 * soltetraSupport method, which can also be called directly with values already in hand.
 */
package com.lorvolor.dailyhoroscope;

import com.lorvolor.dailyhoroscope.customer.CustomerProfileService;
import com.lorvolor.dailyhoroscope.device.DeviceRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new SoltetraSupport on every get() call; this class keeps no cached instance, so repeated
 * calls invoke the module method again.
 */
public final class ApplicationModule_SoltetraSupportFactory implements Factory<SoltetraSupport> {
  /**
   * Module whose soltetraSupport method does the actual construction; this factory only gathers
   * its arguments.
   */
  private final ApplicationModule module;

  private final Provider<DeviceRepo> deviceInfoProvider;

  private final Provider<CustomerProfileService> customerServiceProvider;

  private final Provider<AnalyticsEventLogger> analyticsEventLoggerProvider;

  public ApplicationModule_SoltetraSupportFactory(ApplicationModule module,
      Provider<DeviceRepo> deviceInfoProvider,
      Provider<CustomerProfileService> customerServiceProvider,
      Provider<AnalyticsEventLogger> analyticsEventLoggerProvider) {
    this.module = module;
    this.deviceInfoProvider = deviceInfoProvider;
    this.customerServiceProvider = customerServiceProvider;
    this.analyticsEventLoggerProvider = analyticsEventLoggerProvider;
  }

  @Override
  public SoltetraSupport get() {
    // Providers are asked left to right, device first, so one provider's side effects happen
    // before the next is asked, and a provider that throws stops the build before the module
    // method runs.
    return soltetraSupport(module, deviceInfoProvider.get(), customerServiceProvider.get(), analyticsEventLoggerProvider.get());
  }

  public static ApplicationModule_SoltetraSupportFactory create(ApplicationModule module,
      Provider<DeviceRepo> deviceInfoProvider,
      Provider<CustomerProfileService> customerServiceProvider,
      Provider<AnalyticsEventLogger> analyticsEventLoggerProvider) {
    return new ApplicationModule_SoltetraSupportFactory(module, deviceInfoProvider, customerServiceProvider, analyticsEventLoggerProvider);
  }

  public static SoltetraSupport soltetraSupport(ApplicationModule instance, DeviceRepo deviceInfo,
      CustomerProfileService customerService, AnalyticsEventLogger analyticsEventLogger) {
    // A null returned by the module's soltetraSupport method throws here instead of being handed out.
    return Preconditions.checkNotNullFromProvides(instance.soltetraSupport(deviceInfo, customerService, analyticsEventLogger));
  }
}
