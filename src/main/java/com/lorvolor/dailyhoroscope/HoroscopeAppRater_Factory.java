/*
 * Dagger factory that creates HoroscopeAppRater instances from five dependency providers. The
 * providers are stored at construction and resolved only when get is called, so each get pulls
 * current values and builds a new rater; no instance is cached here. create is the static entry
 * used to wire the factory, while newHoroscopeAppRater builds a rater directly from dependencies
 * that already exist.
 */
package com.lorvolor.dailyhoroscope;

import com.lorvolor.dailyhoroscope.apprate.AppRateManager;
import com.lorvolor.dailyhoroscope.appusage.AppStatRepository;
import com.lorvolor.dailyhoroscope.customer.CustomerRepository;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeRepository;
import com.lorvolor.dailyhoroscope.utils.DeviceInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HoroscopeAppRater_Factory implements Factory<HoroscopeAppRater> {
  /**
   * Providers are held rather than values so the dependencies are created only when a rater is
   * requested.
   */
  private final Provider<AppStatRepository> appStatRepoProvider;

  private final Provider<AppRateManager> appRateManagerProvider;

  private final Provider<HoroscopeRepository> horRepoProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public HoroscopeAppRater_Factory(
      Provider<AppStatRepository> appStatRepoProvider,
      Provider<AppRateManager> appRateManagerProvider,
      Provider<HoroscopeRepository> horRepoProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.appStatRepoProvider = appStatRepoProvider;
    this.appRateManagerProvider = appRateManagerProvider;
    this.horRepoProvider = horRepoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public HoroscopeAppRater get() {
    // Each provider's get runs on every call, so any scoping of the dependencies is decided by the
    // providers, not by this factory.
    return new HoroscopeAppRater(appStatRepoProvider.get(), appRateManagerProvider.get(), horRepoProvider.get(), deviceInfoProvider.get(), customerRepositoryProvider.get());
  }

  public static HoroscopeAppRater_Factory create(Provider<AppStatRepository> appStatRepoProvider, Provider<AppRateManager> appRateManagerProvider, Provider<HoroscopeRepository> horRepoProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<CustomerRepository> customerRepositoryProvider) {
    return new HoroscopeAppRater_Factory(appStatRepoProvider, appRateManagerProvider, horRepoProvider, deviceInfoProvider, customerRepositoryProvider);
  }

  /**
   * Skips providers entirely; callers must supply every dependency already built.
   */
  public static HoroscopeAppRater newHoroscopeAppRater(AppStatRepository appStatRepo, AppRateManager appRateManager, HoroscopeRepository horRepo, DeviceInfo deviceInfo, CustomerRepository customerRepo) {
    return new HoroscopeAppRater(appStatRepo, appRateManager, horRepo, deviceInfo, customerRepo);
  }
}
