/*
 * Adapts MoreViewModel_Factory to the MoreViewModel.Factory interface by forwarding
 * create(initialState) to the delegate's get. The static create wraps one adapter in an
 * InstanceFactory provider that returns that same adapter each time.
 */
package com.lorvolor.dailyhoroscope.more;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MoreViewModel_Factory_Impl implements MoreViewModel.Factory {
  private final MoreViewModel_Factory delegateFactory;

  MoreViewModel_Factory_Impl(MoreViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MoreViewModel create(MoreState initialState) {
    return delegateFactory.get(initialState);
  }

  public static Provider<MoreViewModel.Factory> create(MoreViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MoreViewModel_Factory_Impl(delegateFactory));
  }
}
