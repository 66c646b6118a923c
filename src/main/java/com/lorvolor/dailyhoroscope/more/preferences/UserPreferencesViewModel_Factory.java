/*
 * Creates UserPreferencesViewModel instances whose initial state arrives at call time while the
 * other four dependencies come from providers. get takes the state, resolves the service, app
 * config, customer profile service and app scope, and hands all five to newInstance, which calls
 * the constructor. Unlike the module factories, this class implements no Factory interface,
 * because a plain get without arguments could not supply the state.
 */
package com.lorvolor.dailyhoroscope.more.preferences;

import com.bravovel.soltetra.core.AppScope;
import com.lorvolor.dailyhoroscope.AppConfigSource;
import com.lorvolor.dailyhoroscope.customer.CustomerProfileService;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserPreferencesViewModel_Factory {
  private final Provider<UserPreferencesService> userPreferencesServiceProvider;

  private final Provider<AppConfigSource> appConfigSourceProvider;

  private final Provider<CustomerProfileService> customerProfileServiceProvider;

  private final Provider<AppScope> appScopeProvider;

  public UserPreferencesViewModel_Factory(
      Provider<UserPreferencesService> userPreferencesServiceProvider,
      Provider<AppConfigSource> appConfigSourceProvider,
      Provider<CustomerProfileService> customerProfileServiceProvider,
      Provider<AppScope> appScopeProvider) {
    this.userPreferencesServiceProvider = userPreferencesServiceProvider;
    this.appConfigSourceProvider = appConfigSourceProvider;
    this.customerProfileServiceProvider = customerProfileServiceProvider;
    this.appScopeProvider = appScopeProvider;
  }

  public UserPreferencesViewModel get(UserPreferencesState initialState) {
    // All four providers are resolved again on every call, so two view models share a dependency
    // only if its provider returns the same object.
    return newInstance(initialState, userPreferencesServiceProvider.get(), appConfigSourceProvider.get(), customerProfileServiceProvider.get(), appScopeProvider.get());
  }

  public static UserPreferencesViewModel_Factory create(
      Provider<UserPreferencesService> userPreferencesServiceProvider,
      Provider<AppConfigSource> appConfigSourceProvider,
      Provider<CustomerProfileService> customerProfileServiceProvider,
      Provider<AppScope> appScopeProvider) {
    return new UserPreferencesViewModel_Factory(userPreferencesServiceProvider, appConfigSourceProvider, customerProfileServiceProvider, appScopeProvider);
  }

  public static UserPreferencesViewModel newInstance(UserPreferencesState initialState,
      UserPreferencesService userPreferencesService, AppConfigSource appConfigSource,
      CustomerProfileService customerProfileService, AppScope appScope) {
    // The arguments go to the constructor in the order state, service, config source, profile
    // service, scope.
    return new UserPreferencesViewModel(initialState, userPreferencesService, appConfigSource, customerProfileService, appScope);
  }
}
