/*
 * Adapts HoroscopeViewModel_Factory to the HoroscopeViewModel.Factory interface, so callers pass
 * only a HoroscopeState.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class HoroscopeViewModel_Factory_Impl implements HoroscopeViewModel.Factory {
  private final HoroscopeViewModel_Factory delegateFactory;

  HoroscopeViewModel_Factory_Impl(HoroscopeViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public HoroscopeViewModel create(HoroscopeState initialState) {
    return delegateFactory.get(initialState);
  }

  public static Provider<HoroscopeViewModel.Factory> create(
      HoroscopeViewModel_Factory delegateFactory) {
    // Dagger's InstanceFactory returns this single adapter on every get.
    return InstanceFactory.create(new HoroscopeViewModel_Factory_Impl(delegateFactory));
  }
}
