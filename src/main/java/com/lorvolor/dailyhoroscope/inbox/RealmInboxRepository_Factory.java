/*
 * Supplies RealmInboxRepository instances to the Dagger graph from two providers. get() asks each
 * provider for its value and builds a new repository on every call, with no caching here. create
 * wraps a pair of providers in a factory, and newRealmInboxRepository builds a repository straight
 * from ready values without any provider.
 */
package com.lorvolor.dailyhoroscope.inbox;

import com.lorvolor.dailyhoroscope.Events;
import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealmInboxRepository_Factory implements Factory<RealmInboxRepository> {
  private final Provider<RealmTemplate> realmTemplateProvider;

  private final Provider<Events> eventsProvider;

  public RealmInboxRepository_Factory(
      Provider<RealmTemplate> realmTemplateProvider, Provider<Events> eventsProvider) {
    this.realmTemplateProvider = realmTemplateProvider;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public RealmInboxRepository get() {
    return new RealmInboxRepository(realmTemplateProvider.get(), eventsProvider.get());
  }

  public static RealmInboxRepository_Factory create(
      Provider<RealmTemplate> realmTemplateProvider, Provider<Events> eventsProvider) {
    return new RealmInboxRepository_Factory(realmTemplateProvider, eventsProvider);
  }

  public static RealmInboxRepository newRealmInboxRepository(
      RealmTemplate realmTemplate, Events events) {
    return new RealmInboxRepository(realmTemplate, events);
  }
}
