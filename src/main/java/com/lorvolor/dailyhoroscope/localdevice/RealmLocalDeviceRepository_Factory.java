/*
 * Dagger factory that builds RealmLocalDeviceRepository from a RealmTemplate provider and an
 * Events provider, either on demand through get() or at once from given instances.
 */
package com.lorvolor.dailyhoroscope.localdevice;

import com.lorvolor.dailyhoroscope.Events;
import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealmLocalDeviceRepository_Factory implements Factory<RealmLocalDeviceRepository> {
  private final Provider<RealmTemplate> realmTemplateProvider;

  private final Provider<Events> eventsProvider;

  public RealmLocalDeviceRepository_Factory(Provider<RealmTemplate> realmTemplateProvider,
      Provider<Events> eventsProvider) {
    this.realmTemplateProvider = realmTemplateProvider;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public RealmLocalDeviceRepository get() {
    // Nothing is cached here: two get() calls give two separate repositories, each with its own
    // wasSynced field.
    return new RealmLocalDeviceRepository(realmTemplateProvider.get(), eventsProvider.get());
  }

  public static RealmLocalDeviceRepository_Factory create(
      Provider<RealmTemplate> realmTemplateProvider, Provider<Events> eventsProvider) {
    return new RealmLocalDeviceRepository_Factory(realmTemplateProvider, eventsProvider);
  }

  /**
   * Uses the given instances directly instead of asking the providers.
   */
  public static RealmLocalDeviceRepository newRealmLocalDeviceRepository(
      RealmTemplate realmTemplate, Events events) {
    return new RealmLocalDeviceRepository(realmTemplate, events);
  }
}
