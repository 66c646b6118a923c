/*
 * Dagger factory that builds a RealBadgeController from a provider of the refresher array; each
 * get resolves the array and creates a new controller, while newRealBadgeController takes
 * refreshers directly.
 */
package com.lorvolor.dailyhoroscope;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealBadgeController_Factory implements Factory<RealBadgeController> {
  private final Provider<BadgeRefresher[]> badgeRefreshersProvider;

  public RealBadgeController_Factory(Provider<BadgeRefresher[]> badgeRefreshersProvider) {
    this.badgeRefreshersProvider = badgeRefreshersProvider;
  }

  @Override
  public RealBadgeController get() {
    return new RealBadgeController(badgeRefreshersProvider.get());
  }

  public static RealBadgeController_Factory create(Provider<BadgeRefresher[]> badgeRefreshersProvider) {
    return new RealBadgeController_Factory(badgeRefreshersProvider);
  }

  /**
   * Varargs lets callers pass refreshers one by one or as a single array.
   */
  public static RealBadgeController newRealBadgeController(BadgeRefresher... badgeRefreshers) {
    return new RealBadgeController(badgeRefreshers);
  }
}
