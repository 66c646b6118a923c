/*
 * Builds RealmHoroscopeRepository instances for dependency injection from two providers. get()
 * asks each provider for a value on every call, so whether instances share a RealmTemplate or
 * Events depends on the providers. create wraps the given providers, and the static proxy builds
 * an instance directly from ready values. Both paths end in the constructor's null checks.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import com.lorvolor.dailyhoroscope.Events;
import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealmHoroscopeRepository_Factory implements Factory<RealmHoroscopeRepository> {
  private final Provider<RealmTemplate> realmTemplateProvider;

  private final Provider<Events> eventsProvider;

  public RealmHoroscopeRepository_Factory(
      Provider<RealmTemplate> realmTemplateProvider, Provider<Events> eventsProvider) {
    this.realmTemplateProvider = realmTemplateProvider;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public RealmHoroscopeRepository get() {
    return new RealmHoroscopeRepository(realmTemplateProvider.get(), eventsProvider.get());
  }

  public static RealmHoroscopeRepository_Factory create(
      Provider<RealmTemplate> realmTemplateProvider, Provider<Events> eventsProvider) {
    return new RealmHoroscopeRepository_Factory(realmTemplateProvider, eventsProvider);
  }

  /** Proxies {@link RealmHoroscopeRepository#RealmHoroscopeRepository(RealmTemplate, Events)}. */
  public static RealmHoroscopeRepository newRealmHoroscopeRepository(
      RealmTemplate realmTemplate, Events events) {
    return new RealmHoroscopeRepository(realmTemplate, events);
  }
}
