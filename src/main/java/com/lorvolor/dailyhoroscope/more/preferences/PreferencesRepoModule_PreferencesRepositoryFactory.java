/*
 * Factory that asks a PreferencesRepoModule instance for a repository each time get() runs. It
 * pulls the RealmTemplate from its provider at that moment and rejects a null result.
 */
package com.lorvolor.dailyhoroscope.more.preferences;

import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesRepoModule_PreferencesRepositoryFactory implements Factory<PreferencesRepository> {
  private final PreferencesRepoModule module;

  private final Provider<RealmTemplate> realmTemplateProvider;

  public PreferencesRepoModule_PreferencesRepositoryFactory(
      PreferencesRepoModule module, Provider<RealmTemplate> realmTemplateProvider) {
    this.module = module;
    this.realmTemplateProvider = realmTemplateProvider;
  }

  @Override
  public PreferencesRepository get() {
    // A new repository per call; nothing here caches it.
    return proxyPreferencesRepository(module, realmTemplateProvider.get());
  }

  public static PreferencesRepoModule_PreferencesRepositoryFactory create(
      PreferencesRepoModule module, Provider<RealmTemplate> realmTemplateProvider) {
    return new PreferencesRepoModule_PreferencesRepositoryFactory(module, realmTemplateProvider);
  }

  public static PreferencesRepository proxyPreferencesRepository(PreferencesRepoModule instance,
      RealmTemplate realmTemplate) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.preferencesRepository(realmTemplate), "Cannot return null from a non-@Nullable @Provides method");
  }
}
