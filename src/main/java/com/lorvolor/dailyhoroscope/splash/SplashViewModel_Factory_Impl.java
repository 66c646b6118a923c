/*
 * Adapts SplashViewModel_Factory to the SplashViewModel.Factory interface by forwarding
 * create(initialState) to its get().
 */
package com.lorvolor.dailyhoroscope.splash;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SplashViewModel_Factory_Impl implements SplashViewModel.Factory {
  private final SplashViewModel_Factory delegateFactory;

  SplashViewModel_Factory_Impl(SplashViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SplashViewModel create(SplashState initialState) {
    return delegateFactory.get(initialState);
  }

  public static Provider<SplashViewModel.Factory> create(SplashViewModel_Factory delegateFactory) {
    // Wraps one adapter instance in a provider that returns that same instance every time.
    return InstanceFactory.create(new SplashViewModel_Factory_Impl(delegateFactory));
  }
}
