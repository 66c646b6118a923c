/*
 * Supplies an AppPartProvider by passing an InboxService to InboxModule.inboxAppPartProvider. The
 * constructor and create only store the module and the service provider. No service is requested
 * until get runs, and get asks the provider each time. The static method lets callers that already
 * hold a module and a service skip the factory object.
 */
package com.lorvolor.dailyhoroscope.inbox;

import com.lorvolor.dailyhoroscope.AppPartProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InboxModule_InboxAppPartProviderFactory implements Factory<AppPartProvider> {
  private final InboxModule module;

  private final Provider<InboxService> serviceProvider;

  public InboxModule_InboxAppPartProviderFactory(InboxModule module,
      Provider<InboxService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AppPartProvider get() {
    return inboxAppPartProvider(module, serviceProvider.get());
  }

  public static InboxModule_InboxAppPartProviderFactory create(InboxModule module,
      Provider<InboxService> serviceProvider) {
    return new InboxModule_InboxAppPartProviderFactory(module, serviceProvider);
  }

  public static AppPartProvider inboxAppPartProvider(InboxModule instance,
      InboxService service) {
    // A null result from the module method stops here with an exception, so it never reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.inboxAppPartProvider(service));
  }
}
