/*
 * Supplies LocalDeviceRepository as a new RealmLocalDeviceRepository built from the given
 * RealmTemplate and Events.
 */
package com.lorvolor.dailyhoroscope.localdevice;

import com.lorvolor.dailyhoroscope.Events;
import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

public final class LocalDeviceRepoModule {

    LocalDeviceRepository localDeviceRepository(RealmTemplate realmTemplate, Events events){
        return new RealmLocalDeviceRepository(realmTemplate, events);
    }
}
