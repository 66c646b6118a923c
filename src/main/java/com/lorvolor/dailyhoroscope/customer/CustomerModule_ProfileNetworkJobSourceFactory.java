/*
 * Exposes the customer profile service as a SuspendableNetworkJobSource. get takes a
 * CustomerProfileService from its provider and passes it to
 * CustomerModule.INSTANCE.profileNetworkJobSource.
 */
package com.lorvolor.dailyhoroscope.customer;

import com.bravovel.soltetra.server.SuspendableNetworkJobSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomerModule_ProfileNetworkJobSourceFactory implements Factory<SuspendableNetworkJobSource> {
  private final Provider<CustomerProfileService> serviceProvider;

  public CustomerModule_ProfileNetworkJobSourceFactory(
      Provider<CustomerProfileService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SuspendableNetworkJobSource get() {
    // The service is fetched from the provider on each call, and this factory keeps no copy.
    return profileNetworkJobSource(serviceProvider.get());
  }

  public static CustomerModule_ProfileNetworkJobSourceFactory create(
      Provider<CustomerProfileService> serviceProvider) {
    return new CustomerModule_ProfileNetworkJobSourceFactory(serviceProvider);
  }

  public static SuspendableNetworkJobSource profileNetworkJobSource(
      CustomerProfileService service) {
    // checkNotNullFromProvides throws if the module returns null, so the job source handed to
    // dependents is never null.
    return Preconditions.checkNotNullFromProvides(CustomerModule.INSTANCE.profileNetworkJobSource(service));
  }
}
