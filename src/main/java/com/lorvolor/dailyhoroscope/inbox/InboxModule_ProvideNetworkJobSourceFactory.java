/*
 * Supplies a SuspendableNetworkJobSource that InboxModule.provideNetworkJobSource builds from an
 * InboxService. create only stores the module and the provider. The service is fetched lazily,
 * once per get call. The static method lets a caller holding a service bypass the factory
 * instance.
 */
package com.lorvolor.dailyhoroscope.inbox;

import com.bravovel.soltetra.server.SuspendableNetworkJobSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InboxModule_ProvideNetworkJobSourceFactory implements Factory<SuspendableNetworkJobSource> {
  private final InboxModule module;

  private final Provider<InboxService> serviceProvider;

  public InboxModule_ProvideNetworkJobSourceFactory(InboxModule module,
      Provider<InboxService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SuspendableNetworkJobSource get() {
    return provideNetworkJobSource(module, serviceProvider.get());
  }

  public static InboxModule_ProvideNetworkJobSourceFactory create(InboxModule module,
      Provider<InboxService> serviceProvider) {
    return new InboxModule_ProvideNetworkJobSourceFactory(module, serviceProvider);
  }

  public static SuspendableNetworkJobSource provideNetworkJobSource(InboxModule instance,
      InboxService service) {
    // A null job source from the module is turned into an exception here instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkJobSource(service));
  }
}
