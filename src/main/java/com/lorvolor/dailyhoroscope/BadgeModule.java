/*
 * Builds a RealBadgeController from three map entries; a missing key passes null for that
 * argument, because Map.get returns null.
 */
package com.lorvolor.dailyhoroscope;

import java.util.Map;

final class BadgeModule {
  BadgeController provideBadgeController(Map<String, BadgeRefresher> badgeRefreshers) {
    return new RealBadgeController(
        badgeRefreshers.get("Horoscope"),
        badgeRefreshers.get("OurApps"),
        badgeRefreshers.get("Inbox")
    );
  }
}
