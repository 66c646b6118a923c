/*
 * Adapts TermsViewModel_Factory to the TermsViewModel.Factory interface by forwarding
 * create(initialState) to the delegate's get. The static create returns an InstanceFactory
 * provider that hands out that single adapter on every get().
 */
package com.lorvolor.dailyhoroscope.more;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TermsViewModel_Factory_Impl implements TermsViewModel.Factory {
  private final TermsViewModel_Factory delegateFactory;

  TermsViewModel_Factory_Impl(TermsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TermsViewModel create(TermsViewState initialState) {
    return delegateFactory.get(initialState);
  }

  public static Provider<TermsViewModel.Factory> create(TermsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TermsViewModel_Factory_Impl(delegateFactory));
  }
}
