/*
 * Keeps app usage statistics as a single AppUsageStat row, reached through RealmTemplate. get()
 * reads the first row, and setLastStartDate either creates that row or updates it in place.
 */
package com.lorvolor.dailyhoroscope.appusage;

import com.google.common.base.Preconditions;
import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

import org.threeten.bp.Instant;

import timber.log.Timber;

final class RealmAppStateRepository implements AppStatRepository {
    private final RealmTemplate realmTemplate;

    RealmAppStateRepository(final RealmTemplate realmTemplate) {
        super();

        Preconditions.checkNotNull(realmTemplate, "realmTemplate is mandatory");
        this.realmTemplate = realmTemplate;
    }

    @Override
    public AppUsageStat get() {
        return this.realmTemplate.findInRealm(realm -> {
            final AppUsageStat appUsageStat = realm.where(AppUsageStat.class).findFirst();
            if (appUsageStat == null) {
                Timber.i("Can't get application statistics! Repository is empty.");
                return null;
            }
            // Returns an unmanaged copy, detached from the Realm instance used for the query. If
            // no row exists, the method returns null.
            return realm.copyFromRealm(appUsageStat);
        });
    }

    @Override
    public void setLastStartDate(final Instant instant) {
        this.realmTemplate.executeInRealm(realm -> {
            // Only the first row is read. The first call creates it with instant as both install
            // and last start date. Later calls shift the start dates on the stored row.
            AppUsageStat appUsageStat = realm.where(AppUsageStat.class).findFirst();
            if (appUsageStat == null) {
                appUsageStat = new AppUsageStat(instant);
                realm.copyToRealm(appUsageStat);
            } else {
                appUsageStat.setLastStartDate(instant);
            }
            return null;
        });
    }
}
