/*
 * Supplies RealmOurAppsRepository for Dagger from a RealmTemplate provider and an Events provider.
 * Both are resolved on every get call and passed to the constructor in that order. newInstance
 * lets callers that already hold the values skip the providers.
 */
package com.lorvolor.dailyhoroscope.ourapps;

import com.lorvolor.dailyhoroscope.Events;
import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealmOurAppsRepository_Factory implements Factory<RealmOurAppsRepository> {
  private final Provider<RealmTemplate> realmTemplateProvider;

  private final Provider<Events> eventsProvider;

  public RealmOurAppsRepository_Factory(Provider<RealmTemplate> realmTemplateProvider,
      Provider<Events> eventsProvider) {
    this.realmTemplateProvider = realmTemplateProvider;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public RealmOurAppsRepository get() {
    // Both providers are asked on every call, and each call builds a new repository.
    return newInstance(realmTemplateProvider.get(), eventsProvider.get());
  }

  public static RealmOurAppsRepository_Factory create(Provider<RealmTemplate> realmTemplateProvider,
      Provider<Events> eventsProvider) {
    return new RealmOurAppsRepository_Factory(realmTemplateProvider, eventsProvider);
  }

  public static RealmOurAppsRepository newInstance(RealmTemplate realmTemplate, Events events) {
    return new RealmOurAppsRepository(realmTemplate, events);
  }
}
