/*
 * Builds HoroscopeViewModel instances that need a HoroscopeState supplied at runtime plus seven
 * injected services. The constructor and create only store the providers. Each get call pulls one
 * value from every provider and passes those values, together with the given state, to
 * newInstance, which runs the HoroscopeViewModel constructor. Whether a service is shared across
 * view models or fresh for each one depends on the providers passed in.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import com.bravovel.soltetra.freecontent.SharingService;
import com.bravovel.soltetra.server.SoltetraApi;
import com.lorvolor.dailyhoroscope.AnalyticsEventLogger;
import com.lorvolor.dailyhoroscope.AppConfigSource;
import com.lorvolor.dailyhoroscope.customer.CustomerProfileService;
import com.lorvolor.dailyhoroscope.more.preferences.UserPreferencesService;

import javax.inject.Provider;

public final class HoroscopeViewModel_Factory {
  /**
   * Providers are held rather than values, so no service is resolved until get is called.
   */
  private final Provider<HoroscopeService> horoscopeServiceProvider;

  private final Provider<SharingService> sharingServiceProvider;

  private final Provider<AppConfigSource> appConfigSourceProvider;

  private final Provider<CustomerProfileService> customerProfileServiceProvider;

  private final Provider<SoltetraApi> soltetraApiProvider;

  private final Provider<UserPreferencesService> userPreferencesServiceProvider;

  private final Provider<AnalyticsEventLogger> analyticsEventLoggerProvider;

  public HoroscopeViewModel_Factory(Provider<HoroscopeService> horoscopeServiceProvider,
      Provider<SharingService> sharingServiceProvider,
      Provider<AppConfigSource> appConfigSourceProvider,
      Provider<CustomerProfileService> customerProfileServiceProvider,
      Provider<SoltetraApi> soltetraApiProvider,
      Provider<UserPreferencesService> userPreferencesServiceProvider,
      Provider<AnalyticsEventLogger> analyticsEventLoggerProvider) {
    this.horoscopeServiceProvider = horoscopeServiceProvider;
    this.sharingServiceProvider = sharingServiceProvider;
    this.appConfigSourceProvider = appConfigSourceProvider;
    this.customerProfileServiceProvider = customerProfileServiceProvider;
    this.soltetraApiProvider = soltetraApiProvider;
    this.userPreferencesServiceProvider = userPreferencesServiceProvider;
    this.analyticsEventLoggerProvider = analyticsEventLoggerProvider;
  }

  public HoroscopeViewModel get(HoroscopeState initialState) {
    // Each call resolves all seven providers in argument order. The argument order must match the
    // parameter order of newInstance.
    return newInstance(initialState, horoscopeServiceProvider.get(), sharingServiceProvider.get(), appConfigSourceProvider.get(), customerProfileServiceProvider.get(), soltetraApiProvider.get(), userPreferencesServiceProvider.get(), analyticsEventLoggerProvider.get());
  }

  /**
   * Does the same as the constructor, giving a static entry point that takes the same seven
   * providers.
   */
  public static HoroscopeViewModel_Factory create(
      Provider<HoroscopeService> horoscopeServiceProvider,
      Provider<SharingService> sharingServiceProvider,
      Provider<AppConfigSource> appConfigSourceProvider,
      Provider<CustomerProfileService> customerProfileServiceProvider,
      Provider<SoltetraApi> soltetraApiProvider,
      Provider<UserPreferencesService> userPreferencesServiceProvider,
      Provider<AnalyticsEventLogger> analyticsEventLoggerProvider) {
    return new HoroscopeViewModel_Factory(horoscopeServiceProvider, sharingServiceProvider, appConfigSourceProvider, customerProfileServiceProvider, soltetraApiProvider, userPreferencesServiceProvider, analyticsEventLoggerProvider);
  }

  /**
   * Takes ready service values instead of providers, and builds the view model directly from them
   * and the given state.
   */
  public static HoroscopeViewModel newInstance(HoroscopeState initialState,
      HoroscopeService horoscopeService, SharingService sharingService,
      AppConfigSource appConfigSource, CustomerProfileService customerProfileService,
      SoltetraApi soltetraApi, UserPreferencesService userPreferencesService,
      AnalyticsEventLogger analyticsEventLogger) {
    return new HoroscopeViewModel(initialState, horoscopeService, sharingService, appConfigSource, customerProfileService, soltetraApi, userPreferencesService, analyticsEventLogger);
  }
}
