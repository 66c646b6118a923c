/*
 * Builds ProfileViewModel instances that need a caller-supplied initial ProfileState alongside
 * four injected services. get() takes the state as an argument and resolves each service provider
 * at that moment. It then passes everything to newInstance, which calls the constructor directly.
 * The class does not implement Dagger's Factory, because the state cannot come from the graph;
 * ProfileViewModel_Factory_Impl wraps it to serve ProfileViewModel.Factory.
 */
package com.lorvolor.dailyhoroscope.customer;

import app.soltetra.android.yodhapickers.CountryLocaleHelper;
import app.soltetra.android.yodhaplacesuggester.PlaceSuggester;

import com.lorvolor.dailyhoroscope.AppConfigSource;

import javax.inject.Provider;

public final class ProfileViewModel_Factory {
  private final Provider<AppConfigSource> appConfigSourceProvider;

  private final Provider<PlaceSuggester> placeSuggesterProvider;

  private final Provider<CountryLocaleHelper> countryLocaleHelperProvider;

  private final Provider<CustomerProfileService> customerProfileServiceProvider;

  public ProfileViewModel_Factory(Provider<AppConfigSource> appConfigSourceProvider,
      Provider<PlaceSuggester> placeSuggesterProvider,
      Provider<CountryLocaleHelper> countryLocaleHelperProvider,
      Provider<CustomerProfileService> customerProfileServiceProvider) {
    this.appConfigSourceProvider = appConfigSourceProvider;
    this.placeSuggesterProvider = placeSuggesterProvider;
    this.countryLocaleHelperProvider = countryLocaleHelperProvider;
    this.customerProfileServiceProvider = customerProfileServiceProvider;
  }

  public ProfileViewModel get(ProfileState initialState) {
    // Providers are read on every call, in constructor order: config, place suggester,
    // country-locale helper, then profile service. A new ProfileViewModel is constructed each
    // time.
    return newInstance(initialState, appConfigSourceProvider.get(), placeSuggesterProvider.get(), countryLocaleHelperProvider.get(), customerProfileServiceProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<AppConfigSource> appConfigSourceProvider,
      Provider<PlaceSuggester> placeSuggesterProvider,
      Provider<CountryLocaleHelper> countryLocaleHelperProvider,
      Provider<CustomerProfileService> customerProfileServiceProvider) {
    return new ProfileViewModel_Factory(appConfigSourceProvider, placeSuggesterProvider, countryLocaleHelperProvider, customerProfileServiceProvider);
  }

  /**
   * Takes dependencies that are already resolved and calls the constructor, skipping the providers
   * entirely.
   */
  public static ProfileViewModel newInstance(ProfileState initialState,
      AppConfigSource appConfigSource, PlaceSuggester placeSuggester,
      CountryLocaleHelper countryLocaleHelper, CustomerProfileService customerProfileService) {
    return new ProfileViewModel(initialState, appConfigSource, placeSuggester, countryLocaleHelper, customerProfileService);
  }
}
