/*
 * Supplies a SuspendableNetworkJobSource for injection, which the held HoroscopeModule builds from
 * a HoroscopeService taken from the held provider.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import com.bravovel.soltetra.server.SuspendableNetworkJobSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HoroscopeModule_ProvideNetworkJobSourceFactory implements Factory<SuspendableNetworkJobSource> {
  private final HoroscopeModule module;

  /**
   * Looked up once per get() call; no service or job source is kept between calls.
   */
  private final Provider<HoroscopeService> serviceProvider;

  public HoroscopeModule_ProvideNetworkJobSourceFactory(HoroscopeModule module,
      Provider<HoroscopeService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SuspendableNetworkJobSource get() {
    return provideNetworkJobSource(module, serviceProvider.get());
  }

  public static HoroscopeModule_ProvideNetworkJobSourceFactory create(HoroscopeModule module,
      Provider<HoroscopeService> serviceProvider) {
    // Just stores its arguments; a null module would only surface when get() calls through it.
    return new HoroscopeModule_ProvideNetworkJobSourceFactory(module, serviceProvider);
  }

  public static SuspendableNetworkJobSource provideNetworkJobSource(HoroscopeModule instance,
      HoroscopeService service) {
    // Null from the module becomes an exception rather than an injected null.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkJobSource(service));
  }
}
