/*
 * Supplies RealmPreferencesRepository, backed by the given RealmTemplate, as the
 * PreferencesRepository implementation.
 */
package com.lorvolor.dailyhoroscope.more.preferences;

import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

public final class PreferencesRepoModule {
    PreferencesRepository preferencesRepository(RealmTemplate realmTemplate) {
        return new RealmPreferencesRepository(realmTemplate);
    }
}
