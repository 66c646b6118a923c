/*
 * Contract for reading the stored device record and changing it. get takes no key, and most
 * mutators match LocalDevice's own setters. updateDeviceData returns the device after the
 * changeable fields are replaced.
 */
package com.lorvolor.dailyhoroscope.localdevice;

import org.threeten.bp.Instant;

public interface LocalDeviceRepository {

    LocalDevice get();


    LocalDevice updateDeviceData(
            String osVersion,
            String timeZone,
            String application_version,
            int resolution_width,
            int resolution_height,
            float density,
            int totalRam,
            String language,
            String locale,
            String uiLanguage);

    void markProfileOpened();
    void updateProfileFillMode(int profileFillMode);
    void updateBirthPlaceSearchOn(boolean birthPlaceSearchOn);
    void updatePushToken(String pushToken);
    void updateContinuationToken(String continuationToken);
    void updateSynced(Instant syncDate);
    boolean wasSyncedAtLeastOnce();
    void setLastSuccessfulSyncDate(Instant successfulSyncDate);
}
