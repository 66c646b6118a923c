/*
 * Supplies RealmAppRateRepository instances from a RealmTemplate provider. It either resolves the
 * provider each time get is called or builds the repository from a template it is given.
 */
package com.lorvolor.dailyhoroscope.apprate;

import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealmAppRateRepository_Factory implements Factory<RealmAppRateRepository> {
  private final Provider<RealmTemplate> realmTemplateProvider;

  public RealmAppRateRepository_Factory(Provider<RealmTemplate> realmTemplateProvider) {
    this.realmTemplateProvider = realmTemplateProvider;
  }

  @Override
  public RealmAppRateRepository get() {
    // A new repository is built on every call.
    return new RealmAppRateRepository(realmTemplateProvider.get());
  }

  public static RealmAppRateRepository_Factory create(
      Provider<RealmTemplate> realmTemplateProvider) {
    return new RealmAppRateRepository_Factory(realmTemplateProvider);
  }

  public static RealmAppRateRepository newRealmAppRateRepository(RealmTemplate realmTemplate) {
    return new RealmAppRateRepository(realmTemplate);
  }
}
