/*
 * Dagger factory that fetches the map of BadgeRefresher instances from its provider and hands it
 * to BadgeModule.provideBadgeController. Keys that the module reads but that are absent from the
 * map reach RealBadgeController as null, and a null controller throws NullPointerException.
 */
package com.lorvolor.dailyhoroscope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class BadgeModule_ProvideBadgeControllerFactory implements Factory<BadgeController> {
  private final BadgeModule module;

  private final Provider<Map<String, BadgeRefresher>> badgeRefreshersProvider;

  public BadgeModule_ProvideBadgeControllerFactory(BadgeModule module,
      Provider<Map<String, BadgeRefresher>> badgeRefreshersProvider) {
    this.module = module;
    this.badgeRefreshersProvider = badgeRefreshersProvider;
  }

  @Override
  public BadgeController get() {
    // The map is requested again on every call, so no controller is cached by this factory.
    return proxyProvideBadgeController(module, badgeRefreshersProvider.get());
  }

  public static BadgeModule_ProvideBadgeControllerFactory create(BadgeModule module,
      Provider<Map<String, BadgeRefresher>> badgeRefreshersProvider) {
    return new BadgeModule_ProvideBadgeControllerFactory(module, badgeRefreshersProvider);
  }

  public static BadgeController proxyProvideBadgeController(BadgeModule instance,
      Map<String, BadgeRefresher> badgeRefreshers) {
    return Preconditions.checkNotNull(instance.provideBadgeController(badgeRefreshers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
