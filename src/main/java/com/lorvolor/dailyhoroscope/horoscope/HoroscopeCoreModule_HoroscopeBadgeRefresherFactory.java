/*
 * Supplies a BadgeRefresher to Dagger by delegating to the module's horoscopeBadgeRefresher
 * method. On each call, get takes a HoroscopeRepository and an EventBus from their providers and
 * passes them to the module. Whether the same instances come back depends on those providers and
 * the module method. The static proxy method can also be called directly; if the module returns
 * null, Dagger's checkNotNull throws NullPointerException with the message shown.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import com.lorvolor.dailyhoroscope.BadgeRefresher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HoroscopeCoreModule_HoroscopeBadgeRefresherFactory implements Factory<BadgeRefresher> {
  private final HoroscopeCoreModule module;

  private final Provider<HoroscopeRepository> horoscopeRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public HoroscopeCoreModule_HoroscopeBadgeRefresherFactory(HoroscopeCoreModule module,
      Provider<HoroscopeRepository> horoscopeRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.horoscopeRepositoryProvider = horoscopeRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public BadgeRefresher get() {
    return proxyHoroscopeBadgeRefresher(module, horoscopeRepositoryProvider.get(), eventBusProvider.get());
  }

  public static HoroscopeCoreModule_HoroscopeBadgeRefresherFactory create(HoroscopeCoreModule module,
      Provider<HoroscopeRepository> horoscopeRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new HoroscopeCoreModule_HoroscopeBadgeRefresherFactory(module, horoscopeRepositoryProvider, eventBusProvider);
  }

  public static BadgeRefresher proxyHoroscopeBadgeRefresher(HoroscopeCoreModule instance,
      HoroscopeRepository horoscopeRepository, EventBus eventBus) {
    return Preconditions.checkNotNull(instance.horoscopeBadgeRefresher(horoscopeRepository, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
