/*
 * Supplies an AppPartProvider for injection by calling horoscopeAppPartProvider on a held
 * HoroscopeCoreModule with a HoroscopeService from the held provider. The module object is passed
 * in through the constructor rather than reached through a static INSTANCE field. As a result, the
 * same module instance serves every get() call.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import com.lorvolor.dailyhoroscope.AppPartProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HoroscopeCoreModule_HoroscopeAppPartProviderFactory implements Factory<AppPartProvider> {
  /**
   * The module whose package-private method builds the result; sharing its package lets this
   * factory call it.
   */
  private final HoroscopeCoreModule module;

  private final Provider<HoroscopeService> horoscopeServiceProvider;

  public HoroscopeCoreModule_HoroscopeAppPartProviderFactory(HoroscopeCoreModule module,
      Provider<HoroscopeService> horoscopeServiceProvider) {
    this.module = module;
    this.horoscopeServiceProvider = horoscopeServiceProvider;
  }

  @Override
  public AppPartProvider get() {
    return horoscopeAppPartProvider(module, horoscopeServiceProvider.get());
  }

  public static HoroscopeCoreModule_HoroscopeAppPartProviderFactory create(
      HoroscopeCoreModule module, Provider<HoroscopeService> horoscopeServiceProvider) {
    return new HoroscopeCoreModule_HoroscopeAppPartProviderFactory(module, horoscopeServiceProvider);
  }

  public static AppPartProvider horoscopeAppPartProvider(HoroscopeCoreModule instance,
      HoroscopeService horoscopeService) {
    // A null from the module becomes an immediate exception instead of an injected null.
    return Preconditions.checkNotNullFromProvides(instance.horoscopeAppPartProvider(horoscopeService));
  }
}
