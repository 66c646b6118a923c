/*
 * Adapts InboxViewModel_Factory to the InboxViewModel.Factory interface by forwarding create to
 * the delegate's get.
 */
package com.lorvolor.dailyhoroscope.inbox;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class InboxViewModel_Factory_Impl implements InboxViewModel.Factory {
  private final InboxViewModel_Factory delegateFactory;

  InboxViewModel_Factory_Impl(InboxViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public InboxViewModel create(InboxState initialState) {
    return delegateFactory.get(initialState);
  }

  public static Provider<InboxViewModel.Factory> create(InboxViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this one adapter, so every get on the returned Provider hands back the
    // same InboxViewModel_Factory_Impl.
    return InstanceFactory.create(new InboxViewModel_Factory_Impl(delegateFactory));
  }
}
