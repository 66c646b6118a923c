/*
 * Builds the AppStatRepository as a new RealmAppStateRepository over the given RealmTemplate on
 * every call.
 */
package com.lorvolor.dailyhoroscope.appusage;

import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

public final class AppStatRepositoryModule {
    AppStatRepository appStatRepository(RealmTemplate realmTemplate) {
        return new RealmAppStateRepository(realmTemplate);
    }
}
