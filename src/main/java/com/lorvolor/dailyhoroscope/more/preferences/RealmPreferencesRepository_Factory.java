/*
 * Factory producing a new RealmPreferencesRepository for each get(), taking the RealmTemplate from
 * its provider at call time. newRealmPreferencesRepository builds one from a ready template.
 */
package com.lorvolor.dailyhoroscope.more.preferences;

import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealmPreferencesRepository_Factory implements Factory<RealmPreferencesRepository> {
  private final Provider<RealmTemplate> realmTemplateProvider;

  public RealmPreferencesRepository_Factory(Provider<RealmTemplate> realmTemplateProvider) {
    this.realmTemplateProvider = realmTemplateProvider;
  }

  @Override
  public RealmPreferencesRepository get() {
    return new RealmPreferencesRepository(realmTemplateProvider.get());
  }

  public static RealmPreferencesRepository_Factory create(
      Provider<RealmTemplate> realmTemplateProvider) {
    return new RealmPreferencesRepository_Factory(realmTemplateProvider);
  }

  public static RealmPreferencesRepository newRealmPreferencesRepository(
      RealmTemplate realmTemplate) {
    return new RealmPreferencesRepository(realmTemplate);
  }
}
