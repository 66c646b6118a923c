/*
 * Creates TermsViewModel instances from a caller-supplied TermsViewState plus a
 * CustomerProfileService, an ApiRepository and a DeviceRepo taken from providers. get() fetches
 * all three on each call and passes them to newInstance, which calls the constructor directly.
 * TermsViewModel_Factory_Impl wraps this class so it can serve as TermsViewModel.Factory.
 */
package com.lorvolor.dailyhoroscope.more;

import com.bravovel.soltetra.server.ApiRepository;
import com.lorvolor.dailyhoroscope.customer.CustomerProfileService;
import com.lorvolor.dailyhoroscope.device.DeviceRepo;

import javax.inject.Provider;

public final class TermsViewModel_Factory {
  private final Provider<CustomerProfileService> customerProfileServiceProvider;

  private final Provider<ApiRepository> apiRepositoryProvider;

  private final Provider<DeviceRepo> deviceRepoProvider;

  public TermsViewModel_Factory(Provider<CustomerProfileService> customerProfileServiceProvider,
      Provider<ApiRepository> apiRepositoryProvider, Provider<DeviceRepo> deviceRepoProvider) {
    this.customerProfileServiceProvider = customerProfileServiceProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.deviceRepoProvider = deviceRepoProvider;
  }

  public TermsViewModel get(TermsViewState initialState) {
    // Argument order must match newInstance's parameters: the state first, then the customer
    // profile service, the API repository and the device repo.
    return newInstance(initialState, customerProfileServiceProvider.get(), apiRepositoryProvider.get(), deviceRepoProvider.get());
  }

  public static TermsViewModel_Factory create(
      Provider<CustomerProfileService> customerProfileServiceProvider,
      Provider<ApiRepository> apiRepositoryProvider, Provider<DeviceRepo> deviceRepoProvider) {
    return new TermsViewModel_Factory(customerProfileServiceProvider, apiRepositoryProvider, deviceRepoProvider);
  }

  /**
   * This path has no provider lookups, so callers that already hold the three services can build a
   * view model without a factory instance.
   */
  public static TermsViewModel newInstance(TermsViewState initialState,
      CustomerProfileService customerProfileService, ApiRepository apiRepository,
      DeviceRepo deviceRepo) {
    return new TermsViewModel(initialState, customerProfileService, apiRepository, deviceRepo);
  }
}
