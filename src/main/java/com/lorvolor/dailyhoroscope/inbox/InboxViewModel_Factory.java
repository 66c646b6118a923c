/*
 * Builds an InboxViewModel from an initial state given at call time plus an InboxService that
 * comes from a provider. It does not implement a Factory type, because get needs an argument.
 */
package com.lorvolor.dailyhoroscope.inbox;

import javax.inject.Provider;

public final class InboxViewModel_Factory {
  private final Provider<InboxService> inboxServiceProvider;

  public InboxViewModel_Factory(Provider<InboxService> inboxServiceProvider) {
    this.inboxServiceProvider = inboxServiceProvider;
  }

  public InboxViewModel get(InboxState initialState) {
    // The service is requested from the provider on every call, while the state is passed in by
    // the caller.
    return newInstance(initialState, inboxServiceProvider.get());
  }

  public static InboxViewModel_Factory create(Provider<InboxService> inboxServiceProvider) {
    return new InboxViewModel_Factory(inboxServiceProvider);
  }

  public static InboxViewModel newInstance(InboxState initialState, InboxService inboxService) {
    return new InboxViewModel(initialState, inboxService);
  }
}
