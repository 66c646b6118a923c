package com.lorvolor.dailyhoroscope.ourapps;

import com.lorvolor.dailyhoroscope.AppPartProvider;
import com.lorvolor.dailyhoroscope.BadgeRefresher;
import com.lorvolor.dailyhoroscope.Events;
import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

/**
 * Plain provider methods that wire the "Our Apps" feature: repository, then badge checker, then
 * the app-part provider and badge refresher, which both depend on the checker.
 */
public final class OurAppsCoreModule {
    /**
     * Each call creates a new provider instance around the given checker.
     */
    AppPartProvider inboxAppPartProvider(final OurAppsBadgeChecker ourAppsBadgeChecker) {
        return new OurAppsAppPartProvider(ourAppsBadgeChecker);
    }

    OurAppsRepository ourAppsRepository(final RealmTemplate realmTemplate, final Events events) {
        // Backs clicks with Realm storage through the template and reports changes through Events.
        return new RealmOurAppsRepository(realmTemplate, events);
    }

    /**
     * Each call creates a new checker, so sharing depends on how the caller scopes this binding.
     */
    OurAppsBadgeChecker ourAppsBadgeChecker(final OurAppsRepository ourAppsRepository) {
        return new OurAppsBadgeChecker(ourAppsRepository);
    }

    BadgeRefresher ourAppsBadgeRefresher(final OurAppsBadgeChecker ourAppsBadgeChecker) {
        // Each call creates a new refresher for the given checker.
        return new OurAppsBadgeRefresher(ourAppsBadgeChecker);
    }
}
