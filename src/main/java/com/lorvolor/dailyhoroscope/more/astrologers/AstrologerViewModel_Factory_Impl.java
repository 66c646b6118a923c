/*
 * Adapts AstrologerViewModel_Factory to the AstrologerViewModel.Factory interface by forwarding
 * create(initialState) to the delegate's get. The static create wraps a single adapter in an
 * InstanceFactory, so every get on the returned provider yields that same adapter.
 */
package com.lorvolor.dailyhoroscope.more.astrologers;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AstrologerViewModel_Factory_Impl implements AstrologerViewModel.Factory {
  private final AstrologerViewModel_Factory delegateFactory;

  AstrologerViewModel_Factory_Impl(AstrologerViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AstrologerViewModel create(AstrologersState initialState) {
    return delegateFactory.get(initialState);
  }

  public static Provider<AstrologerViewModel.Factory> create(
      AstrologerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AstrologerViewModel_Factory_Impl(delegateFactory));
  }
}
