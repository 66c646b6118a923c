/*
 * Dagger factory that yields the splash screen's AssistedViewModelFactory by taking a
 * SplashViewModel.Factory from its provider and passing it to SplashModule.viewModelFactory().
 */
package com.lorvolor.dailyhoroscope.splash;

import com.bravovel.soltetra.mvrx.AssistedViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashModule_ViewModelFactoryFactory implements Factory<AssistedViewModelFactory<?, ?>> {
  private final SplashModule module;

  private final Provider<SplashViewModel.Factory> actualProvider;

  public SplashModule_ViewModelFactoryFactory(SplashModule module,
      Provider<SplashViewModel.Factory> actualProvider) {
    this.module = module;
    this.actualProvider = actualProvider;
  }

  @Override
  public AssistedViewModelFactory<?, ?> get() {
    // The provider is queried on every get(), so the module receives whatever instance the
    // provider returns at that moment.
    return viewModelFactory(module, actualProvider.get());
  }

  public static SplashModule_ViewModelFactoryFactory create(SplashModule module,
      Provider<SplashViewModel.Factory> actualProvider) {
    return new SplashModule_ViewModelFactoryFactory(module, actualProvider);
  }

  public static AssistedViewModelFactory<?, ?> viewModelFactory(SplashModule instance,
      SplashViewModel.Factory actual) {
    // A null result from the module ends in NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(actual));
  }
}
