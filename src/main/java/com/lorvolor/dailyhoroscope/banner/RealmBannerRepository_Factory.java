/*
 * Builds RealmBannerRepository instances. get() fetches a RealmTemplate and an Events object from
 * their providers and constructs a new repository on each call. newRealmBannerRepository does the
 * same with values passed in directly. A null template or events makes the constructor throw
 * NullPointerException.
 */
package com.lorvolor.dailyhoroscope.banner;

import com.lorvolor.dailyhoroscope.Events;
import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealmBannerRepository_Factory implements Factory<RealmBannerRepository> {
  private final Provider<RealmTemplate> realmTemplateProvider;

  private final Provider<Events> eventsProvider;

  public RealmBannerRepository_Factory(
      Provider<RealmTemplate> realmTemplateProvider, Provider<Events> eventsProvider) {
    this.realmTemplateProvider = realmTemplateProvider;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public RealmBannerRepository get() {
    return new RealmBannerRepository(realmTemplateProvider.get(), eventsProvider.get());
  }

  public static RealmBannerRepository_Factory create(
      Provider<RealmTemplate> realmTemplateProvider, Provider<Events> eventsProvider) {
    return new RealmBannerRepository_Factory(realmTemplateProvider, eventsProvider);
  }

  public static RealmBannerRepository newRealmBannerRepository(
      RealmTemplate realmTemplate, Events events) {
    return new RealmBannerRepository(realmTemplate, events);
  }
}
