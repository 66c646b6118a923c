package com.lorvolor.dailyhoroscope.apprate;

import androidx.annotation.NonNull;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import io.realm.RealmObject;

import org.threeten.bp.Instant;

/**
 * Realm-stored record of one answer to the rate dialog. Dates are kept as epoch-millis Longs and
 * returned as Instant.
 */
public class AppRateLog extends RealmObject {

    /** Date when rate operation executed, epoch millis */
    private Long rateDate;
    /** Version of the app when rate done */
    private String appVersion;
    /** App usage count when rate done */
    private int appUsageCount;
    /** if Rate button pressed = true */
    private boolean rateAccepted;
    /** Date of synchronization with server, epoch millis */
    private Long syncDate;


    /**
     * Realm needs a no-argument constructor to create the objects it manages.
     */
    @SuppressWarnings("unused")
    public AppRateLog() {
    }

    AppRateLog(@NonNull Instant rateDate,
               @NonNull String appVersion,
               int appUsageCount,
               boolean rateAccepted) {
        Preconditions.checkNotNull(rateDate, "rateDate is mandatory");
        // Only milliseconds are kept, so any finer part of the Instant is lost.
        this.rateDate = rateDate.toEpochMilli();
        Preconditions.checkNotNull(appVersion, "appVersion is mandatory");
        this.appVersion = appVersion;
        this.appUsageCount = appUsageCount;
        this.rateAccepted = rateAccepted;
        // syncDate starts at epoch 0, so a new log counts as unsynced. The one exception is a
        // rateDate of 0, which equals syncDate.
        this.syncDate = Instant.EPOCH.toEpochMilli();
    }

    /**
     * Mark object as synchronized with server (current time)
     */
    public final void markSynced() {
        markSynced(Instant.now().toEpochMilli());
    }

    /**
     * Mark object as synchronized with server
     *
     * @param date synchronization date, epoch millis
     */
    public final void markSynced(@NonNull Long date) {
        Preconditions.checkNotNull(date, "date is mandatory");
        syncDate = date;
    }

    /**
     * Check - is object synced with server
     *
     * @return - is object synced
     */
    public final boolean isSynced() {
        Instant syncDateTime = Instant.ofEpochMilli(syncDate);
        // Synced when syncDate is at or after rateDate. With rateDate 1000: syncDate 0 gives
        // false, and 1000 or 1001 gives true.
        return syncDate.equals(rateDate)
                || Instant.ofEpochMilli(rateDate).isBefore(syncDateTime);
    }

    //region Accessors and Mutator
    public final Instant getRateDate() {
        return Instant.ofEpochMilli(rateDate);
    }

    final String getAppVersion() {
        return appVersion;
    }

    final int getAppUsageCount() {
        return appUsageCount;
    }

    final boolean isRateAccepted() {
        return rateAccepted;
    }
    //endregion

    //region ToString, Equals and HashCode

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AppRateLog that = (AppRateLog) o;

        if (rateAccepted != that.rateAccepted) return false;
        if (appUsageCount != that.appUsageCount) return false;
        if (!Objects.equal(rateDate, that.rateDate)) return false;
        if (!Objects.equal(appVersion, that.appVersion)) return false;
        return Objects.equal(syncDate, that.syncDate);
    }

    @Override
    public final int hashCode() {
        // Equality and hash include syncDate, so markSynced changes both. Don't keep instances in
        // hash sets across that call.
        return Objects.hashCode(rateDate, appVersion, appUsageCount, rateAccepted, syncDate);
    }

    @Override
    public final String toString() {
        return "AppRateLog{" +
                "rateDate=" + rateDate +
                ", appVersion='" + appVersion + '\'' +
                ", appUsageCount=" + appUsageCount +
                ", rateAccepted=" + rateAccepted +
                ", syncDate=" + syncDate +
                '}';
    }
    //endregion
}
