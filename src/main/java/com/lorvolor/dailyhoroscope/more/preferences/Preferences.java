/*
 * Realm object holding the user's push-reminder settings: an on/off flag, the remind time stored
 * as an ISO local time string, and two epoch-millisecond stamps that track whether local edits
 * have been sent. Constructors and update() write through the realmSet$ accessors so Realm proxies
 * see the values. update() moves changeDate, setSynced() moves syncDate, and isSynced() compares
 * the two. Equality and hashing cover id, the flag and the time string, never the stamps.
 */
package com.lorvolor.dailyhoroscope.more.preferences;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import io.realm.RealmObject;
import io.realm.com_lorvolor_dailyhoroscope_more_preferences_PreferencesRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;

public class Preferences extends RealmObject
        implements com_lorvolor_dailyhoroscope_more_preferences_PreferencesRealmProxyInterface {
    @SuppressWarnings({"WeakerAccess", "unused"})
    private int id = 0;
    private boolean wantToReceivePush;
    // ISO local time string
    private String preferredRemindTime;

    /**
     * Epoch millis of the last sync; isSynced() treats the record as synced while changeDate is
     * not later than this.
     */
    private Long syncDate;

    private Long changeDate;

    @SuppressWarnings("unused")
    public Preferences() {
        // Realm proxy subclasses need their object context injected before any accessor runs;
        // plain instances skip this.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Preferences(boolean wantToReceivePush, LocalTime preferredRemindTime) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$wantToReceivePush(wantToReceivePush);
        Preconditions.checkNotNull(preferredRemindTime, "preferredRemindTime is mandatory");
        // The formatter always prints seconds, so LocalTime 09:30 is stored as "09:30:00".
        realmSet$preferredRemindTime(DateTimeFormatter.ISO_LOCAL_TIME.format(preferredRemindTime));
        // Both stamps start equal at the epoch (0 ms), so a freshly built object reports
        // isSynced() true until update() moves changeDate.
        long epochMilli = Instant.EPOCH.toEpochMilli();
        realmSet$syncDate(epochMilli);
        realmSet$changeDate(epochMilli);
    }

    public final void update(boolean wantToReceivePush, LocalTime preferredRemindTime) {
        update(wantToReceivePush, preferredRemindTime, Instant.now());
    }

    /**
     * controlDate becomes changeDate and syncDate is left alone. With syncDate 1000 and
     * controlDate 2000, isSynced() turns false.
     */
    private void update(boolean wantToReceivePush, LocalTime preferredRemindTime, Instant controlDate) {
        realmSet$wantToReceivePush(wantToReceivePush);
        // A null time throws here, after the push flag has already been written.
        Preconditions.checkNotNull(preferredRemindTime, "preferredRemindTime is mandatory");
        realmSet$preferredRemindTime(DateTimeFormatter.ISO_LOCAL_TIME.format(preferredRemindTime));

        realmSet$changeDate(controlDate.toEpochMilli());
    }

    public final boolean isWantToReceivePush() {
        return realmGet$wantToReceivePush();
    }

    public final LocalTime getPreferredRemindTime() {
        // Parses the stored string back; a string that is not a valid ISO local time makes parse
        // throw a DateTimeParseException.
        return LocalTime.from(DateTimeFormatter.ISO_LOCAL_TIME.parse(realmGet$preferredRemindTime()));
    }

    public final boolean isSynced() {
        // Synced when changeDate <= syncDate, so equal stamps count as synced. For example, change
        // 2000 with sync 2000 gives true, while change 2001 with sync 2000 gives false.
        return !Instant.ofEpochMilli(realmGet$changeDate())
                .isAfter(Instant.ofEpochMilli(realmGet$syncDate()));
    }

    /**
     * Sets only syncDate; changeDate is untouched, so a later update() can make the record
     * unsynced again.
     */
    public final void setSynced(Instant syncDate) {
        Preconditions.checkNotNull(syncDate, "syncDate is mandatory");
        realmSet$syncDate(syncDate.toEpochMilli());
    }

    /**
     * Stamps syncDate with the current clock. After the constructor's epoch stamps, this leaves
     * changeDate behind and the object synced.
     */
    public final void setSynced() {
        realmSet$syncDate(Instant.now().toEpochMilli());
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Preferences that = (Preferences) o;

        return realmGet$id() == that.realmGet$id() &&
                realmGet$wantToReceivePush() == that.realmGet$wantToReceivePush() &&
                Objects.equal(realmGet$preferredRemindTime(), that.realmGet$preferredRemindTime());
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(realmGet$id(), realmGet$wantToReceivePush(), realmGet$preferredRemindTime());
    }

    /**
     * Plain field accessors for the Realm proxy interface. The rest of the class reads and writes
     * through them, not the fields, so a managed proxy can redirect access.
     */
    @Override
    public Long realmGet$changeDate() {
        return changeDate;
    }

    @Override
    public void realmSet$changeDate(Long changeDate) {
        this.changeDate = changeDate;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public String realmGet$preferredRemindTime() {
        return preferredRemindTime;
    }

    @Override
    public void realmSet$preferredRemindTime(String preferredRemindTime) {
        this.preferredRemindTime = preferredRemindTime;
    }

    @Override
    public Long realmGet$syncDate() {
        return syncDate;
    }

    @Override
    public void realmSet$syncDate(Long syncDate) {
        this.syncDate = syncDate;
    }

    @Override
    public boolean realmGet$wantToReceivePush() {
        return wantToReceivePush;
    }

    @Override
    public void realmSet$wantToReceivePush(boolean wantToReceivePush) {
        this.wantToReceivePush = wantToReceivePush;
    }
}
