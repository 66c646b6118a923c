/*
 * Builds DhBirthChartViewModel objects whose initial state comes from the caller, while the
 * CustomerProfileService comes from an injected provider.
 */
package com.lorvolor.dailyhoroscope.birthchart;

import com.lorvolor.dailyhoroscope.customer.CustomerProfileService;

import javax.inject.Provider;

public final class DhBirthChartViewModel_Factory {
  private final Provider<CustomerProfileService> customerProfileServiceProvider;

  public DhBirthChartViewModel_Factory(
      Provider<CustomerProfileService> customerProfileServiceProvider) {
    this.customerProfileServiceProvider = customerProfileServiceProvider;
  }

  /**
   * The caller's state is combined with a service fetched from the provider on every call, and
   * each call constructs a new view model.
   */
  public DhBirthChartViewModel get(DhBirthChartState initialState) {
    return newInstance(initialState, customerProfileServiceProvider.get());
  }

  public static DhBirthChartViewModel_Factory create(
      Provider<CustomerProfileService> customerProfileServiceProvider) {
    return new DhBirthChartViewModel_Factory(customerProfileServiceProvider);
  }

  public static DhBirthChartViewModel newInstance(DhBirthChartState initialState,
      CustomerProfileService customerProfileService) {
    return new DhBirthChartViewModel(initialState, customerProfileService);
  }
}
