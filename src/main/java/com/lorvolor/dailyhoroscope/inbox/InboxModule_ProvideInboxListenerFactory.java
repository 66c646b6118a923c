/*
 * Supplies a ChangesListener made by InboxModule.provideInboxListener from an InboxService. create
 * only stores the module and the service provider. The service is requested on every get, and the
 * static method takes a ready service for direct calls.
 */
package com.lorvolor.dailyhoroscope.inbox;

import com.bravovel.soltetra.server.ChangesListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InboxModule_ProvideInboxListenerFactory implements Factory<ChangesListener> {
  private final InboxModule module;

  private final Provider<InboxService> serviceProvider;

  public InboxModule_ProvideInboxListenerFactory(InboxModule module,
      Provider<InboxService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ChangesListener get() {
    return provideInboxListener(module, serviceProvider.get());
  }

  public static InboxModule_ProvideInboxListenerFactory create(InboxModule module,
      Provider<InboxService> serviceProvider) {
    return new InboxModule_ProvideInboxListenerFactory(module, serviceProvider);
  }

  public static ChangesListener provideInboxListener(InboxModule instance, InboxService service) {
    // A null listener from the module causes an exception at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideInboxListener(service));
  }
}
