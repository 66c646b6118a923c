/*
 * Realm-backed store for the preferences record, running each operation through
 * RealmTemplate.executeInRealm. get() returns a detached copy, first saving a default record when
 * none exists. update() copies a detached object back in. markSynced() edits the first stored
 * record in place.
 */
package com.lorvolor.dailyhoroscope.more.preferences;

import com.google.common.base.Preconditions;
import com.lorvolor.dailyhoroscope.Constants;
import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

import io.realm.Realm;

import org.threeten.bp.Instant;

final class RealmPreferencesRepository implements PreferencesRepository {
    private final RealmTemplate realmTemplate;

    RealmPreferencesRepository(RealmTemplate realmTemplate) {
        Preconditions.checkNotNull(realmTemplate, "realmTemplate is mandatory");
        this.realmTemplate = realmTemplate;
    }

    @Override
    public void update(final Preferences newPreferences) {
        Preconditions.checkNotNull(newPreferences, "newPreferences is mandatory");
        // Writes the whole object, so the caller's changeDate and syncDate go in along with the
        // settings.
        realmTemplate.executeInRealm((Realm realm) -> {
            realm.copyToRealmOrUpdate(newPreferences);
            return null;
        });
    }

    @Override
    public void markSynced(final Instant syncDate) {
        Preconditions.checkNotNull(syncDate, "syncDate is mandatory");
        realmTemplate.executeInRealm((Realm realm) -> {
            // Needs an existing record; get() is what creates one, so calling this before any
            // get() throws.
            Preferences preferences = realm.where(Preferences.class).findFirst();
            if (preferences == null) {
                throw new IllegalStateException("Preferences is not exists");
            }
            preferences.setSynced(syncDate);
        });
    }

    @Override
    public Preferences get() {
        return realmTemplate.executeInRealm((Realm realm) -> {
            final Preferences preferences = realm.where(Preferences.class)
                    .findFirst();
            if (preferences == null) {
                // Default record is push on at the default time. setSynced() moves syncDate past
                // the constructor's epoch changeDate, so the new record starts synced.
                Preferences tempPrefs = new Preferences(true, Constants.DEFAULT_PREFERRED_PUSH_TIME);
                tempPrefs.setSynced();
                realm.copyToRealmOrUpdate(tempPrefs);
                // Returns the unmanaged instance that was copied in, so callers can change it
                // without touching the stored row.
                return tempPrefs;
            } else {
                // Detached copy, so edits such as the presenter's stay outside Realm until
                // update() is called.
                return realm.copyFromRealm(preferences);
            }
        });
    }

}
