/*
 * Supplies a CustomerSupportInfoProvider that the module assembles from the customer profile
 * service and the device repository. get() resolves both providers, then calls the static
 * provideCustomerSupportInfoProvider. That method asks the module instance to build the result and
 * rejects null. The module is fixed at construction, while the two services are looked up anew on
 * each get().
 */
package com.lorvolor.dailyhoroscope.customersupport;

import com.bravovel.soltetra.customersupport.CustomerSupportInfoProvider;
import com.lorvolor.dailyhoroscope.customer.CustomerProfileService;
import com.lorvolor.dailyhoroscope.device.DeviceRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DhCustomerSupportModule_ProvideCustomerSupportInfoProviderFactory implements Factory<CustomerSupportInfoProvider> {
  private final DhCustomerSupportModule module;

  private final Provider<CustomerProfileService> customerProfileServiceProvider;

  private final Provider<DeviceRepo> deviceRepoProvider;

  public DhCustomerSupportModule_ProvideCustomerSupportInfoProviderFactory(
      DhCustomerSupportModule module,
      Provider<CustomerProfileService> customerProfileServiceProvider,
      Provider<DeviceRepo> deviceRepoProvider) {
    this.module = module;
    this.customerProfileServiceProvider = customerProfileServiceProvider;
    this.deviceRepoProvider = deviceRepoProvider;
  }

  @Override
  public CustomerSupportInfoProvider get() {
    // The profile service provider is resolved before the device repository provider, matching the
    // module method's parameter order.
    return provideCustomerSupportInfoProvider(module, customerProfileServiceProvider.get(), deviceRepoProvider.get());
  }

  public static DhCustomerSupportModule_ProvideCustomerSupportInfoProviderFactory create(
      DhCustomerSupportModule module,
      Provider<CustomerProfileService> customerProfileServiceProvider,
      Provider<DeviceRepo> deviceRepoProvider) {
    return new DhCustomerSupportModule_ProvideCustomerSupportInfoProviderFactory(module, customerProfileServiceProvider, deviceRepoProvider);
  }

  public static CustomerSupportInfoProvider provideCustomerSupportInfoProvider(
      DhCustomerSupportModule instance, CustomerProfileService customerProfileService,
      DeviceRepo deviceRepo) {
    // A NullPointerException from checkNotNullFromProvides means the module returned null; nothing
    // is substituted in its place.
    return Preconditions.checkNotNullFromProvides(instance.provideCustomerSupportInfoProvider(customerProfileService, deviceRepo));
  }
}
