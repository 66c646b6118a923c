/*
 * Fills a TermsFragment's deviceInfo, customerProfileService and appScope fields by writing
 * straight to the fields, so those fields must stay visible to this package. create builds the
 * injector from three providers. injectMembers reads each provider once, in declaration order, and
 * passes each value to the matching static setter.
 */
package com.lorvolor.dailyhoroscope.more;

import com.bravovel.soltetra.core.AppScope;
import com.lorvolor.dailyhoroscope.customer.CustomerProfileService;
import com.lorvolor.dailyhoroscope.device.DeviceRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsFragment_MembersInjector implements MembersInjector<TermsFragment> {
  private final Provider<DeviceRepo> deviceInfoProvider;

  private final Provider<CustomerProfileService> customerProfileServiceProvider;

  private final Provider<AppScope> appScopeProvider;

  public TermsFragment_MembersInjector(Provider<DeviceRepo> deviceInfoProvider,
      Provider<CustomerProfileService> customerProfileServiceProvider,
      Provider<AppScope> appScopeProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.customerProfileServiceProvider = customerProfileServiceProvider;
    this.appScopeProvider = appScopeProvider;
  }

  public static MembersInjector<TermsFragment> create(Provider<DeviceRepo> deviceInfoProvider,
      Provider<CustomerProfileService> customerProfileServiceProvider,
      Provider<AppScope> appScopeProvider) {
    return new TermsFragment_MembersInjector(deviceInfoProvider, customerProfileServiceProvider, appScopeProvider);
  }

  @Override
  public void injectMembers(TermsFragment instance) {
    // Runs on an already constructed fragment, so any fragment code that reads these fields before
    // this call sees null.
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectCustomerProfileService(instance, customerProfileServiceProvider.get());
    injectAppScope(instance, appScopeProvider.get());
  }

  /**
   * Public and static so a caller that already holds a DeviceRepo can set this one field without
   * going through a provider.
   */
  public static void injectDeviceInfo(TermsFragment instance, DeviceRepo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectCustomerProfileService(TermsFragment instance,
      CustomerProfileService customerProfileService) {
    instance.customerProfileService = customerProfileService;
  }

  public static void injectAppScope(TermsFragment instance, AppScope appScope) {
    instance.appScope = appScope;
  }
}
