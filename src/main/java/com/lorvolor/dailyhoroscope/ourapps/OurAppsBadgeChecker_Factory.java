/*
 * Creates OurAppsBadgeChecker instances for Dagger by resolving the repository provider on each
 * get() and passing the result to the package-private constructor.
 */
package com.lorvolor.dailyhoroscope.ourapps;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OurAppsBadgeChecker_Factory implements Factory<OurAppsBadgeChecker> {
  private final Provider<OurAppsRepository> ourAppsRepositoryProvider;

  public OurAppsBadgeChecker_Factory(Provider<OurAppsRepository> ourAppsRepositoryProvider) {
    this.ourAppsRepositoryProvider = ourAppsRepositoryProvider;
  }

  @Override
  public OurAppsBadgeChecker get() {
    // Resolves the repository at call time, not at construction.
    return newInstance(ourAppsRepositoryProvider.get());
  }

  public static OurAppsBadgeChecker_Factory create(
      Provider<OurAppsRepository> ourAppsRepositoryProvider) {
    return new OurAppsBadgeChecker_Factory(ourAppsRepositoryProvider);
  }

  // Takes Object and casts it, so a wrong type fails here with ClassCastException. A null passes
  // the cast and is rejected by the constructor's null check.
  public static OurAppsBadgeChecker newInstance(Object ourAppsRepository) {
    return new OurAppsBadgeChecker((OurAppsRepository) ourAppsRepository);
  }
}
