/*
 * Defines the persisted record of this device: the descriptive data the device reports, its
 * tokens, and timestamps used to decide when it must be sent to a server again. The full
 * constructor requires every String to be non-null and starts all four timestamps at 0. Mutators
 * that change the push token or the changeable device data stamp the current time, and setSynced
 * moves syncDate forward. isNeedSendToServer compares these stamps, so the expected order is to
 * update the data, send it, then call setSynced. Several mutators are package-private, so only
 * code in this package can change those fields.
 */
package com.lorvolor.dailyhoroscope.localdevice;

import static com.google.common.base.Preconditions.checkNotNull;

import com.google.common.base.Objects;
import com.google.common.base.Optional;
import com.lorvolor.dailyhoroscope.Constants;

import io.realm.RealmObject;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

public class LocalDevice extends RealmObject {
    /**
     * Read only by equals, hashCode and toString; no method here assigns it.
     */
    private int id;
    private String authToken;
    private String continuationToken;
    /** токен для PUSH обвещения */
    private String pushToken;
    private String deviceClass;
    private String osVersion;
    private String resolution;
    private String name;
    private String timeZone;
    private String applicationVersion;
    private int resolutionWidth;
    private int resolutionHeight;
    private float density;
    private String manufacturer;
    private String model;
    private int totalRam;
    private String language;
    private String locale;
    private String uiLanguage;
    /**
     * Set to Constants.DEFAULT_PROFILE_FILL_MODE by the full constructor, but left at 0 by the
     * no-argument one.
     */
    private int profileFillMode;
    private boolean birthPlaceSearchOn;
    /** last successful sync time; 0 (epoch) means never synced */
    private long lastSuccessfulSyncDate;
    /** last time the device was marked as synced */
    private long syncDate;
    /** last time pushToken has been updated */
    private long updatePushTokenDate;
    /** last time the device common data have been updated */
    private long updateCommonInfoDate;
    /**
     * Only markProfileWasOpen changes this, from false to true; no method here sets it back to
     * false.
     */
    private boolean profileWasOpen;






    /**
     * Every field keeps its Java default here: Strings are null, timestamps are 0, and
     * profileFillMode is 0 rather than the default constant.
     */
    @SuppressWarnings("unused") // mandatory for Realm
    public LocalDevice() {
    }

    /**
     * Each String argument goes through checkNotNull, which throws NullPointerException with the
     * given message. The int and float arguments are stored as given, with no range checks.
     */
    public LocalDevice(
                String deviceClass,
                String osVersion,
                String resolution,
                String name,
                String timeZone,
                String application_version,
                int resolution_width,
                int resolution_height,
                float density,
                String manufacturer,
                String model,
                int totalRam,
                String language,
                String locale,
                String uiLanguage) {

        checkNotNull(deviceClass, "deviceClass is mandatory");
        this.deviceClass = deviceClass;
        checkNotNull(osVersion, "osVersion is mandatory");
        this.osVersion = osVersion;
        checkNotNull(resolution, "resolution is mandatory");
        this.resolution = resolution;
        checkNotNull(name, "name is mandatory");
        this.name = name;
        checkNotNull(timeZone, "timeZone is mandatory");
        this.timeZone = timeZone;
        checkNotNull(application_version, "applicationVersion is mandatory");
        this.applicationVersion = application_version;
        this.resolutionWidth = resolution_width;
        this.resolutionHeight = resolution_height;
        this.density = density;
        checkNotNull(manufacturer, "manufacturer is mandatory");
        this.manufacturer = manufacturer;
        checkNotNull(model, "model is mandatory");
        this.model = model;
        this.totalRam = totalRam;
        checkNotNull(language, "language is mandatory");
        this.language = language;
        checkNotNull(locale, "locale is mandatory");
        this.locale = locale;
        checkNotNull(uiLanguage, "uiLanguage is mandatory");
        this.uiLanguage = uiLanguage;


        // Instant.EPOCH is 0 ms, so wasSyncedAtLeastOnce returns false at first.
        // isNeedSendToServer also returns false, because 0 is not after 0.
        final long initializeTimestamp = Instant.EPOCH.toEpochMilli();
        this.syncDate = initializeTimestamp;
        this.lastSuccessfulSyncDate = initializeTimestamp;
        this.updateCommonInfoDate = initializeTimestamp;
        this.updatePushTokenDate = initializeTimestamp;
        this.profileFillMode = Constants.DEFAULT_PROFILE_FILL_MODE;
        this.birthPlaceSearchOn = false;
    }


    public final int getProfileFillMode() { return profileFillMode; }
    public final void setProfileFillMode(int profileFillMode){this.profileFillMode = profileFillMode;}
    public final boolean isBirthPlaceSearchOn(){return birthPlaceSearchOn;}
    public final void setBirthPlaceSearchOn(boolean birthPlaceSearchOn)
    {this.birthPlaceSearchOn = birthPlaceSearchOn;}


    /**
     * Delegates with the current clock time.
     */
    public final void setSynced() {setSynced(Instant.now());}
    public final void setSynced(Instant syncDate) {
        checkNotNull(syncDate, "syncDate is mandatory");
        // Overwrites with no ordering check. Passing an older instant moves syncDate back, so
        // updates stamped after it count as unsent again.
        this.syncDate = syncDate.toEpochMilli();
    }

    /**
     * Uses strict "greater than". A sync stored at exactly epoch 0, or before it, counts as never
     * synced.
     */
    final boolean wasSyncedAtLeastOnce(){
        final long epochStart = 0L;
        return lastSuccessfulSyncDate > epochStart;
    }

    /**
     * Independent of syncDate, and isNeedSendToServer does not read it. A null argument fails at
     * toEpochMilli with a plain NullPointerException.
     */
    final void setLastSuccessfulSyncDate(Instant successfulSyncDate) {
        this.lastSuccessfulSyncDate = successfulSyncDate.toEpochMilli();
    }

    /**
     * Updates the device data that may change over time (OS, app version, screen, language...)
     * and records the update time.
     *
     * Does not check whether the values actually changed.
     */
    final void updateNotPermanentData(
            String osVersion,
            String timeZone,
            String application_version,
            int resolution_width,
            int resolution_height,
            float density,
            int totalRam,
            String language,
            String locale,
            String uiLanguage){
        // Checks and assignments alternate, so a null language leaves osVersion, timeZone,
        // applicationVersion, the sizes, density and totalRam already replaced, with
        // updateCommonInfoDate unchanged.
        checkNotNull(osVersion, "osVersion is mandatory");
        this.osVersion = osVersion;
        checkNotNull(timeZone, "timeZone is mandatory");
        this.timeZone = timeZone;
        checkNotNull(application_version, "applicationVersion is mandatory");
        this.applicationVersion = application_version;
        this.resolutionWidth = resolution_width;
        this.resolutionHeight = resolution_height;
        this.density = density;
        this.totalRam = totalRam;
        checkNotNull(language, "language is mandatory");
        this.language = language;
        checkNotNull(locale, "locale is mandatory");
        this.locale = locale;
        checkNotNull(uiLanguage, "uiLanguage is mandatory");
        this.uiLanguage = uiLanguage;

        // Makes isNeedSendToServer true while this stamp is later than syncDate. For example, an
        // update at 1000 with syncDate 900 gives true; setSynced at 1000 then gives false.
        updateCommonInfoDate = Instant.now().toEpochMilli();
    }

    /**
     * Absent until setAuthToken is called, because the setter refuses null.
     */
    public final Optional<String> getAuthToken() {
        return Optional.fromNullable(authToken);
    }

    @Deprecated
    public final void setAuthToken(String authToken) {
        // A token, once stored, cannot be cleared through this setter.
        checkNotNull(authToken, "authToken is mandatory");
        this.authToken = authToken;
    }

    /**
     * @return absent, if no continuation token has been set yet
     */
    public final Optional<String> getContinuationToken(){
        return Optional.fromNullable(continuationToken);
    }
    /**
     * Replaces the stored continuation token.
     */
    public final void setContinuationToken(String continuationToken) {
        checkNotNull(continuationToken, "continuationToken is mandatory");
        this.continuationToken = continuationToken;
    }

    public final Optional<String> getPushToken() {
        return Optional.fromNullable(pushToken);
    }

    /** Replaces the stored push token and records the update time */
    public final void setPushToken(String pushToken) {
        checkNotNull(pushToken, "pushToken is mandatory");
        this.pushToken = pushToken;
        // Stamped even when the new token equals the old one. This flags the device for sending
        // and resets the age that isPushTokenUpdatedDaysAgo checks.
        updatePushTokenDate = Instant.now().toEpochMilli();
    }

    /** @return true if value has changed */
    final boolean markProfileWasOpen(){
        // Returns true only on the first call for this object and false on every later call. The
        // caller can use the result to act only on a real change.
        if (profileWasOpen == true)
            return false;
        else {
            profileWasOpen = true;
            return true;
        }
    }




    /* -------------------- Getters -------------------- */

    public final String getDeviceClass() { return deviceClass; }
    public final String getOsVersion() { return osVersion; }
    public final String getResolution() { return resolution; }
    public final String getName() { return name; }
    public final String getTimeZone() { return timeZone; }
    public final String getApplicationVersion() { return applicationVersion; }
    public final int getResolutionWidth() { return resolutionWidth; }
    public final int getResolutionHeight() { return resolutionHeight; }
    public final float getDensity() { return density; }
    public final String getManufacturer() { return manufacturer; }
    public final String getModel() { return model; }
    public final int getTotalRam() { return totalRam; }
    public final String getLanguage() { return language; }
    public final String getLocale() { return locale; }
    public final String getUiLanguage() { return uiLanguage; }
    /**
     * Reads the flag set by markProfileWasOpen.
     */
    public final boolean profileWasOpen() { return profileWasOpen; }




    /**
     * Both comparisons use a strict isAfter. With syncDate 500, a push token stamped at 600 gives
     * true, while stamps of 500 and 400 give false.
     */
    public final boolean isNeedSendToServer(){
        Instant serverDateTs = Instant.ofEpochMilli(syncDate);
        boolean pushTokenChanged = Instant.ofEpochMilli(updatePushTokenDate).isAfter(serverDateTs);
        boolean commonInfoChanged = Instant.ofEpochMilli(updateCommonInfoDate).isAfter(serverDateTs);
        return pushTokenChanged || commonInfoChanged;
    }

    /**
     * True when the last push-token stamp is older than now minus daysAgo days. With daysAgo 7 and
     * a token set 10 days ago the result is true. A token never set is stamped 0, so the result is
     * true for any non-negative daysAgo.
     */
    public final boolean isPushTokenUpdatedDaysAgo(int daysAgo){
        Instant updatePushTokenDateTS = Instant.ofEpochMilli(updatePushTokenDate);
        Instant fewDaysAgoTS = Instant.now().minus(Duration.ofDays(daysAgo));
        return updatePushTokenDateTS.isBefore(fewDaysAgoTS);
    }



    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires exactly the same runtime class, so a subclass instance never equals a
        // LocalDevice.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        // lastSuccessfulSyncDate, updateCommonInfoDate, updatePushTokenDate and profileWasOpen are not compared
        LocalDevice that = (LocalDevice) o;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        return  id == that.id &&
                resolutionWidth == that.resolutionWidth &&
                resolutionHeight == that.resolutionHeight &&
                totalRam == that.totalRam &&
                syncDate == that.syncDate &&
                profileFillMode == that.profileFillMode &&
                birthPlaceSearchOn == that.birthPlaceSearchOn &&
                Float.compare(density, that.density) == 0 &&
                Objects.equal(authToken, that.authToken) &&
                Objects.equal(continuationToken, that.continuationToken) &&
                Objects.equal(pushToken, that.pushToken) &&
                Objects.equal(deviceClass, that.deviceClass) &&
                Objects.equal(osVersion, that.osVersion) &&
                Objects.equal(resolution, that.resolution) &&
                Objects.equal(name, that.name) &&
                Objects.equal(timeZone, that.timeZone) &&
                Objects.equal(applicationVersion, that.applicationVersion) &&
                Objects.equal(manufacturer, that.manufacturer) &&
                Objects.equal(model, that.model) &&
                Objects.equal(language, that.language) &&
                Objects.equal(locale, that.locale) &&
                Objects.equal(uiLanguage, that.uiLanguage);
    }

    @Override
    public final int hashCode() {
        // Hashes a subset of the fields that equals compares, so equal objects always get equal
        // hash codes.
        return Objects.hashCode(id, authToken, continuationToken, pushToken, deviceClass, osVersion, resolution, name, timeZone,
                applicationVersion, resolutionWidth, resolutionHeight, density, manufacturer, model, totalRam,
                language, locale, uiLanguage, syncDate);
    }

    @Override
    public final String toString() {
        // Leaves out id-free extras such as lastSuccessfulSyncDate, the two update stamps and
        // profileWasOpen, and prints the token values as stored.
        return "LocalDevice{" +
                "id=" + id +
                ", authToken='" + authToken + '\'' +
                ", continuationToken='" + continuationToken + '\'' +
                ", pushToken='" + pushToken + '\'' +
                ", deviceClass='" + deviceClass + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", resolution='" + resolution + '\'' +
                ", name='" + name + '\'' +
                ", timeZone='" + timeZone + '\'' +
                ", applicationVersion='" + applicationVersion + '\'' +
                ", resolutionWidth=" + resolutionWidth +
                ", resolutionHeight=" + resolutionHeight +
                ", density=" + density +
                ", manufacturer='" + manufacturer + '\'' +
                ", model='" + model + '\'' +
                ", totalRam=" + totalRam +
                ", language='" + language + '\'' +
                ", locale='" + locale + '\'' +
                ", profileFillMode='" + profileFillMode + '\'' +
                ", birthPlaceSearchOn='" + birthPlaceSearchOn + '\'' +
                ", uiLanguage='" + uiLanguage + '\'' +
                ", syncDate=" + syncDate +
                '}';
    }
}
