/*
 * Supplies OurAppsBadgeRefresher instances, building a new one on every get() from whatever
 * checker the provider returns at that moment.
 */
package com.lorvolor.dailyhoroscope.ourapps;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OurAppsBadgeRefresher_Factory implements Factory<OurAppsBadgeRefresher> {
  private final Provider<OurAppsBadgeChecker> ourAppsBadgeCheckerProvider;

  public OurAppsBadgeRefresher_Factory(Provider<OurAppsBadgeChecker> ourAppsBadgeCheckerProvider) {
    this.ourAppsBadgeCheckerProvider = ourAppsBadgeCheckerProvider;
  }

  @Override
  public OurAppsBadgeRefresher get() {
    return new OurAppsBadgeRefresher(ourAppsBadgeCheckerProvider.get());
  }

  public static OurAppsBadgeRefresher_Factory create(
      Provider<OurAppsBadgeChecker> ourAppsBadgeCheckerProvider) {
    return new OurAppsBadgeRefresher_Factory(ourAppsBadgeCheckerProvider);
  }

  /**
   * Takes an Object and casts it, so any argument other than an OurAppsBadgeChecker fails with a
   * ClassCastException; the constructor also rejects null.
   */
  public static OurAppsBadgeRefresher newOurAppsBadgeRefresher(
      Object ourAppsBadgeChecker) {
    return new OurAppsBadgeRefresher((OurAppsBadgeChecker) ourAppsBadgeChecker);
  }
}
