/*
 * Builds RealmAppStateRepository instances. get() fetches a RealmTemplate from the provider and
 * constructs a new repository on every call. newRealmAppStateRepository does the same with a
 * template passed in directly. On either path a null template makes the constructor throw
 * NullPointerException.
 */
package com.lorvolor.dailyhoroscope.appusage;

import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealmAppStateRepository_Factory implements Factory<RealmAppStateRepository> {
  private final Provider<RealmTemplate> realmTemplateProvider;

  public RealmAppStateRepository_Factory(Provider<RealmTemplate> realmTemplateProvider) {
    this.realmTemplateProvider = realmTemplateProvider;
  }

  @Override
  public RealmAppStateRepository get() {
    return new RealmAppStateRepository(realmTemplateProvider.get());
  }

  public static RealmAppStateRepository_Factory create(
      Provider<RealmTemplate> realmTemplateProvider) {
    return new RealmAppStateRepository_Factory(realmTemplateProvider);
  }

  public static RealmAppStateRepository newRealmAppStateRepository(RealmTemplate realmTemplate) {
    return new RealmAppStateRepository(realmTemplate);
  }
}
