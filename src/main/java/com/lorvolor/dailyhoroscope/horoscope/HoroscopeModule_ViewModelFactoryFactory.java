/*
 * Exposes a HoroscopeViewModel.Factory as a wildcard AssistedViewModelFactory by passing it
 * through the held HoroscopeModule's viewModelFactory method.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import com.bravovel.soltetra.mvrx.AssistedViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The wildcard type arguments let consumers hold this factory without knowing its two concrete
 * type parameters.
 */
public final class HoroscopeModule_ViewModelFactoryFactory implements Factory<AssistedViewModelFactory<?, ?>> {
  private final HoroscopeModule module;

  /**
   * Supplies the concrete HoroscopeViewModel.Factory that the module receives as its argument.
   */
  private final Provider<HoroscopeViewModel.Factory> actualProvider;

  public HoroscopeModule_ViewModelFactoryFactory(HoroscopeModule module,
      Provider<HoroscopeViewModel.Factory> actualProvider) {
    this.module = module;
    this.actualProvider = actualProvider;
  }

  @Override
  public AssistedViewModelFactory<?, ?> get() {
    return viewModelFactory(module, actualProvider.get());
  }

  public static HoroscopeModule_ViewModelFactoryFactory create(HoroscopeModule module,
      Provider<HoroscopeViewModel.Factory> actualProvider) {
    return new HoroscopeModule_ViewModelFactoryFactory(module, actualProvider);
  }

  public static AssistedViewModelFactory<?, ?> viewModelFactory(HoroscopeModule instance,
      HoroscopeViewModel.Factory actual) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(actual));
  }
}
