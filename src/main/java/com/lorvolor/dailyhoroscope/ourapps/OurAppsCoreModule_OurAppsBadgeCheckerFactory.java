/*
 * Supplies OurAppsBadgeChecker to Dagger through OurAppsCoreModule.ourAppsBadgeChecker. The
 * repository is resolved only when get() is called, and a null return from the module is rejected.
 */
package com.lorvolor.dailyhoroscope.ourapps;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OurAppsCoreModule_OurAppsBadgeCheckerFactory implements Factory<OurAppsBadgeChecker> {
  // Needed because the provider method is an instance method of the module.
  private final OurAppsCoreModule module;

  private final Provider<OurAppsRepository> ourAppsRepositoryProvider;

  public OurAppsCoreModule_OurAppsBadgeCheckerFactory(OurAppsCoreModule module,
      Provider<OurAppsRepository> ourAppsRepositoryProvider) {
    this.module = module;
    this.ourAppsRepositoryProvider = ourAppsRepositoryProvider;
  }

  @Override
  public OurAppsBadgeChecker get() {
    // Every get() resolves the repository again and asks the module for a checker.
    return ourAppsBadgeChecker(module, ourAppsRepositoryProvider.get());
  }

  public static OurAppsCoreModule_OurAppsBadgeCheckerFactory create(OurAppsCoreModule module,
      Provider<OurAppsRepository> ourAppsRepositoryProvider) {
    return new OurAppsCoreModule_OurAppsBadgeCheckerFactory(module, ourAppsRepositoryProvider);
  }

  // Accepts the repository as Object and casts it, so a wrong type fails with ClassCastException.
  public static OurAppsBadgeChecker ourAppsBadgeChecker(OurAppsCoreModule instance,
      Object ourAppsRepository) {
    // A null from the module method throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.ourAppsBadgeChecker((OurAppsRepository) ourAppsRepository));
  }
}
