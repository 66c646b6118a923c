/*
 * Keeps the app's single LocalDevice record in Realm through RealmTemplate, with one method per
 * field group to change and a get() that reads the whole record. Each update runs inside
 * executeInRealm, finds the first LocalDevice row and changes it on that managed object. Most
 * updates throw IllegalStateException when no row exists rather than create one, so the record
 * must be stored before any of them is called. Reads hand back a detached copy made with
 * copyFromRealm. wasSyncedAtLeastOnce adds an in-memory cache over get(), and markProfileOpened is
 * the only path that posts an event.
 */
package com.lorvolor.dailyhoroscope.localdevice;

import com.google.common.base.Preconditions;
import com.lorvolor.dailyhoroscope.Events;
import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

import org.threeten.bp.Instant;

/**
 * Следует учитывать, что объект LocalDevice синглтон.
 */
final class RealmLocalDeviceRepository implements LocalDeviceRepository {
  private final RealmTemplate realmTemplate;
  /**
   * Used only by markProfileOpened to post MarkProfileOpenedEvent.
   */
  private final Events events;

  // будет проинициализировано при первом же вызове
  // не важно что кто-то проинициализирует его последующим обновлением - это никак не сломает,
  // но будет избыточной транзакцией.
  private volatile boolean wasSynced;

  /**
   * Only realmTemplate is null-checked here; events is stored as given.
   */
  RealmLocalDeviceRepository(final RealmTemplate realmTemplate, final Events events) {
    Preconditions.checkNotNull(realmTemplate, "realmTemplate is mandatory");
    this.realmTemplate = realmTemplate;
    this.events = events;
  }

  @Override
  public void updateSynced(final Instant syncDate) {
    Preconditions.checkNotNull(syncDate, "syncDate is mandatory");

    // The setter acts on the managed row returned by findFirst, so the new date reaches the stored
    // record and not a copy.
    realmTemplate.executeInRealm(realm -> {
      final LocalDevice localDevice = realm.where(LocalDevice.class).findFirst();
      if (localDevice == null) throw new IllegalStateException("App state is not exists");
      localDevice.setSynced(syncDate);
    });
  }

  @Override
  public LocalDevice updateDeviceData(final String osVersion, final String timeZoneId,
                                      final String applicationVersion, final int screenWidth,
                                      final int screenHeight, final float screenDensity,
                                      final int totalRam, final String language,
                                      final String locale, final String uiLanguage) {
    // Only these five strings must be non-null. uiLanguage and the numeric values are passed
    // through as given.
    Preconditions.checkNotNull(osVersion, "osVersion is mandatory");
    Preconditions.checkNotNull(timeZoneId, "timeZone is mandatory");
    Preconditions.checkNotNull(applicationVersion, "applicationVersion is mandatory");
    Preconditions.checkNotNull(language, "language is mandatory");
    Preconditions.checkNotNull(locale, "locale is mandatory");

    return realmTemplate.executeInRealm(realm -> {
      final LocalDevice localDevice = realm.where(LocalDevice.class).findFirst();
      if (localDevice == null) {
        throw new IllegalStateException("App state is not exists on update data for device");
      }
      // All ten values go into one updateNotPermanentData call, so the whole set of device data
      // changes within a single realm operation.
      localDevice.updateNotPermanentData(osVersion, timeZoneId, applicationVersion, screenWidth,
                                         screenHeight, screenDensity, totalRam, language, locale,
                                         uiLanguage);

      // copyFromRealm gives an unmanaged object that holds the values just written, so the caller
      // can still read it after the realm work has finished.
      return realm.copyFromRealm(localDevice);
    });
  }

  @Override
  public void updatePushToken(final String pushToken) {
    Preconditions.checkNotNull(pushToken, "pushToken is mandatory");

    realmTemplate.executeInRealm(realm -> {
      final LocalDevice localDevice = realm.where(LocalDevice.class).findFirst();
      if (localDevice == null) {
        throw new IllegalStateException("App state is not exists on update push token for device");
      }
      localDevice.setPushToken(pushToken);
    });
  }

  @Override
  public void updateContinuationToken(final String token) {
    Preconditions.checkNotNull(token, "continuationToken is mandatory");

    realmTemplate.executeInRealm(realm -> {
      final LocalDevice localDevice = realm.where(LocalDevice.class).findFirst();
      if (localDevice == null) {
        throw new IllegalStateException("App state is not exists on update continuation token for device");
      }
      localDevice.setContinuationToken(token);
    });
  }

  @Override
  public void updateProfileFillMode(final int profileFillMode) {
    // The value is stored as given; no range is checked here.
    realmTemplate.executeInRealm(realm -> {
      final LocalDevice localDevice = realm.where(LocalDevice.class).findFirst();
      if (localDevice == null) {
        throw new IllegalStateException("App state is not exists on update profileFillMode");
      }
      localDevice.setProfileFillMode(profileFillMode);
    });
  }

  @Override
  public void updateBirthPlaceSearchOn(final boolean showSearchScreenBeforeInput) {
    realmTemplate.executeInRealm(realm -> {
      final LocalDevice localDevice = realm.where(LocalDevice.class).findFirst();
      if (localDevice == null) {
        throw new IllegalStateException("App state is not exists on update birthPlaceSearchOn");
      }
      localDevice.setBirthPlaceSearchOn(showSearchScreenBeforeInput);
    });
  }

  @Override
  public LocalDevice get() {
    return realmTemplate.findInRealm(realm -> {
      LocalDevice device = realm.where(LocalDevice.class).findFirst();
      if (device == null) {
        throw new IllegalStateException("App state is not exists, can't get it");
      }
      // Each call returns a new detached copy, so a copy taken earlier does not show later updates
      // made through this repository.
      return realm.copyFromRealm(device);
    });
  }

  @Override
  public boolean wasSyncedAtLeastOnce() {
    // Only true is cached. While the stored flag is false, every call reads the record again via
    // get(), and that throws if the record is missing. Example: false before the first sync, then
    // true after it, and from then on the field answers without touching Realm.
    if (!wasSynced) {
      wasSynced = get().wasSyncedAtLeastOnce();
    }

    return wasSynced;
  }

  @Override
  public void setLastSuccessfulSyncDate(final Instant syncDate) {
    realmTemplate.executeInRealm(realm -> {
      // The row from findFirst is used directly here, with no IllegalStateException branch like
      // the other updates.
      realm.where(LocalDevice.class)
           .findFirst()
           .setLastSuccessfulSyncDate(syncDate);
      return null;
    });
  }

  @Override
  public void markProfileOpened() {
    realmTemplate.executeInRealm(realm -> {
      final LocalDevice localDevice = realm.where(LocalDevice.class).findFirst();
      // The event is posted from inside the realm callback, before executeInRealm returns.
      if (localDevice.markProfileWasOpen()) { // действительно это произошло при этом вызове
        events.post(new MarkProfileOpenedEvent());
      }
    });
  }
}
