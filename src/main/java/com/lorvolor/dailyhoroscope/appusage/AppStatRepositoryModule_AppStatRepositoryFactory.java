/*
 * Supplies AppStatRepository instances by fetching a RealmTemplate from its provider on each get()
 * and passing it through proxyAppStatRepository to AppStatRepositoryModule.appStatRepository. The
 * module method builds a fresh repository each time, so every get() returns a new instance. A null
 * from the module becomes a NullPointerException with the message shown.
 */
package com.lorvolor.dailyhoroscope.appusage;

import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppStatRepositoryModule_AppStatRepositoryFactory implements Factory<AppStatRepository> {
  private final AppStatRepositoryModule module;

  private final Provider<RealmTemplate> realmTemplateProvider;

  public AppStatRepositoryModule_AppStatRepositoryFactory(
      AppStatRepositoryModule module, Provider<RealmTemplate> realmTemplateProvider) {
    this.module = module;
    this.realmTemplateProvider = realmTemplateProvider;
  }

  @Override
  public AppStatRepository get() {
    return proxyAppStatRepository(module, realmTemplateProvider.get());
  }

  public static AppStatRepositoryModule_AppStatRepositoryFactory create(
      AppStatRepositoryModule module, Provider<RealmTemplate> realmTemplateProvider) {
    return new AppStatRepositoryModule_AppStatRepositoryFactory(module, realmTemplateProvider);
  }

  public static AppStatRepository proxyAppStatRepository(
      AppStatRepositoryModule instance,
      RealmTemplate realmTemplate) {
    return Preconditions.checkNotNull(
        instance.appStatRepository(realmTemplate),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
