/*
 * Supplies an OnProfileDeleteListener for injection, built by the held HoroscopeModule from a
 * HoroscopeDao; the DAO comes from its provider anew on each get().
 */
package com.lorvolor.dailyhoroscope.horoscope;

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HoroscopeModule_ProvideHoroscopeDeleteProfileListenerFactory implements Factory<OnProfileDeleteListener> {
  private final HoroscopeModule module;

  /**
   * Source of the DAO handed to the module; one lookup per get() call.
   */
  private final Provider<HoroscopeDao> horoscopeDaoProvider;

  public HoroscopeModule_ProvideHoroscopeDeleteProfileListenerFactory(HoroscopeModule module,
      Provider<HoroscopeDao> horoscopeDaoProvider) {
    this.module = module;
    this.horoscopeDaoProvider = horoscopeDaoProvider;
  }

  @Override
  public OnProfileDeleteListener get() {
    return provideHoroscopeDeleteProfileListener(module, horoscopeDaoProvider.get());
  }

  /**
   * Only stores the module and provider; nothing is resolved until get().
   */
  public static HoroscopeModule_ProvideHoroscopeDeleteProfileListenerFactory create(
      HoroscopeModule module, Provider<HoroscopeDao> horoscopeDaoProvider) {
    return new HoroscopeModule_ProvideHoroscopeDeleteProfileListenerFactory(module, horoscopeDaoProvider);
  }

  public static OnProfileDeleteListener provideHoroscopeDeleteProfileListener(
      HoroscopeModule instance, HoroscopeDao horoscopeDao) {
    // Throws instead of returning if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideHoroscopeDeleteProfileListener(horoscopeDao));
  }
}
