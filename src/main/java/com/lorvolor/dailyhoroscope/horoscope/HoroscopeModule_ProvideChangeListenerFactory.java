/*
 * Supplies a ChangesListener for injection by calling provideChangeListener on the held
 * HoroscopeModule with a HoroscopeService from the held provider.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import com.bravovel.soltetra.server.ChangesListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HoroscopeModule_ProvideChangeListenerFactory implements Factory<ChangesListener> {
  private final HoroscopeModule module;

  private final Provider<HoroscopeService> serviceProvider;

  public HoroscopeModule_ProvideChangeListenerFactory(HoroscopeModule module,
      Provider<HoroscopeService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ChangesListener get() {
    // The service is looked up again on every call and the listener is rebuilt; nothing is cached
    // here.
    return provideChangeListener(module, serviceProvider.get());
  }

  public static HoroscopeModule_ProvideChangeListenerFactory create(HoroscopeModule module,
      Provider<HoroscopeService> serviceProvider) {
    return new HoroscopeModule_ProvideChangeListenerFactory(module, serviceProvider);
  }

  public static ChangesListener provideChangeListener(HoroscopeModule instance,
      HoroscopeService service) {
    // A null listener from the module is turned into an immediate exception.
    return Preconditions.checkNotNullFromProvides(instance.provideChangeListener(service));
  }
}
