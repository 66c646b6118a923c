/*
 * Builds the CustomerProfileService from six dependencies by delegating to
 * CustomerModule.INSTANCE.customerService$app_prodGoogleRelease. The DAO, API, locale helper and
 * app scope are resolved when get runs. The two listener-set providers are passed on unresolved,
 * so this factory never builds those sets itself. The static create method wires providers into a
 * factory, while the static provision method calls the module directly with values that are
 * already resolved.
 */
package com.lorvolor.dailyhoroscope.customer;

import app.soltetra.android.yodhapickers.CountryLocaleHelper;

import com.bravovel.soltetra.core.AppScope;
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteCompleteListener;
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener;
import com.bravovel.soltetra.server.SoltetraApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class CustomerModule_CustomerService$app_prodGoogleReleaseFactory implements Factory<CustomerProfileService> {
  private final Provider<CustomerProfileDao> customerDaoProvider;

  private final Provider<SoltetraApi> soltetraApiProvider;

  private final Provider<CountryLocaleHelper> countryLocaleHelperProvider;

  private final Provider<AppScope> appScopeProvider;

  /**
   * This provider is stored and handed over unresolved, and get never calls it.
   */
  private final Provider<Set<OnProfileDeleteListener>> profileDeleteListenersProvider;

  private final Provider<Set<OnProfileDeleteCompleteListener>> profileDeleteCompleteListenersProvider;

  /**
   * Providers are only stored here, and nothing is resolved until get runs.
   */
  public CustomerModule_CustomerService$app_prodGoogleReleaseFactory(
      Provider<CustomerProfileDao> customerDaoProvider, Provider<SoltetraApi> soltetraApiProvider,
      Provider<CountryLocaleHelper> countryLocaleHelperProvider,
      Provider<AppScope> appScopeProvider,
      Provider<Set<OnProfileDeleteListener>> profileDeleteListenersProvider,
      Provider<Set<OnProfileDeleteCompleteListener>> profileDeleteCompleteListenersProvider) {
    this.customerDaoProvider = customerDaoProvider;
    this.soltetraApiProvider = soltetraApiProvider;
    this.countryLocaleHelperProvider = countryLocaleHelperProvider;
    this.appScopeProvider = appScopeProvider;
    this.profileDeleteListenersProvider = profileDeleteListenersProvider;
    this.profileDeleteCompleteListenersProvider = profileDeleteCompleteListenersProvider;
  }

  @Override
  public CustomerProfileService get() {
    // Four providers are resolved here in parameter order. The last two are passed as providers,
    // which keeps the building of the listener sets out of this call.
    return customerService$app_prodGoogleRelease(customerDaoProvider.get(), soltetraApiProvider.get(), countryLocaleHelperProvider.get(), appScopeProvider.get(), profileDeleteListenersProvider, profileDeleteCompleteListenersProvider);
  }

  public static CustomerModule_CustomerService$app_prodGoogleReleaseFactory create(
      Provider<CustomerProfileDao> customerDaoProvider, Provider<SoltetraApi> soltetraApiProvider,
      Provider<CountryLocaleHelper> countryLocaleHelperProvider,
      Provider<AppScope> appScopeProvider,
      Provider<Set<OnProfileDeleteListener>> profileDeleteListenersProvider,
      Provider<Set<OnProfileDeleteCompleteListener>> profileDeleteCompleteListenersProvider) {
    return new CustomerModule_CustomerService$app_prodGoogleReleaseFactory(customerDaoProvider, soltetraApiProvider, countryLocaleHelperProvider, appScopeProvider, profileDeleteListenersProvider, profileDeleteCompleteListenersProvider);
  }

  public static CustomerProfileService customerService$app_prodGoogleRelease(
      CustomerProfileDao customerDao, SoltetraApi soltetraApi,
      CountryLocaleHelper countryLocaleHelper, AppScope appScope,
      Provider<Set<OnProfileDeleteListener>> profileDeleteListeners,
      Provider<Set<OnProfileDeleteCompleteListener>> profileDeleteCompleteListeners) {
    // A null result from the module makes checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(CustomerModule.INSTANCE.customerService$app_prodGoogleRelease(customerDao, soltetraApi, countryLocaleHelper, appScope, profileDeleteListeners, profileDeleteCompleteListeners));
  }
}
