/*
 * Produces a BadgeRefresher by calling the module's ourAppsBadgeRefresher method with a checker
 * fetched from the provider on each get(), so each call can yield a separate refresher.
 */
package com.lorvolor.dailyhoroscope.ourapps;

import com.lorvolor.dailyhoroscope.BadgeRefresher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OurAppsCoreModule_OurAppsBadgeRefresherFactory implements Factory<BadgeRefresher> {
  private final OurAppsCoreModule module;

  private final Provider<OurAppsBadgeChecker> ourAppsBadgeCheckerProvider;

  public OurAppsCoreModule_OurAppsBadgeRefresherFactory(OurAppsCoreModule module,
      Provider<OurAppsBadgeChecker> ourAppsBadgeCheckerProvider) {
    this.module = module;
    this.ourAppsBadgeCheckerProvider = ourAppsBadgeCheckerProvider;
  }

  @Override
  public BadgeRefresher get() {
    return proxyOurAppsBadgeRefresher(module, ourAppsBadgeCheckerProvider.get());
  }

  public static OurAppsCoreModule_OurAppsBadgeRefresherFactory create(OurAppsCoreModule module,
      Provider<OurAppsBadgeChecker> ourAppsBadgeCheckerProvider) {
    return new OurAppsCoreModule_OurAppsBadgeRefresherFactory(module, ourAppsBadgeCheckerProvider);
  }

  public static BadgeRefresher proxyOurAppsBadgeRefresher(OurAppsCoreModule instance,
      Object ourAppsBadgeChecker) {
    // The cast turns a wrong argument type into a ClassCastException. A null from the module
    // becomes a NullPointerException with the message shown, so callers never receive null.
    return Preconditions.checkNotNull(instance.ourAppsBadgeRefresher((OurAppsBadgeChecker) ourAppsBadgeChecker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
