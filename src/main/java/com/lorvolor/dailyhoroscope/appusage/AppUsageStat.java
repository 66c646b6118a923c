/*
 * Holds one record of app usage: the install instant, the two most recent start instants and a
 * count of starts. Instants are stored as epoch-millisecond Long values, so an absent date is
 * null. Each start goes through setLastStartDate, which moves the old last start into
 * previousStartDate, stores the new one and increments the count. The getters turn the stored
 * millis back into Optional<Instant>. The methods here read and write state only through the
 * realmGet$/realmSet$ accessors, never the fields directly.
 */
package com.lorvolor.dailyhoroscope.appusage;

import com.google.common.base.Objects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import io.realm.RealmObject;
import io.realm.com_lorvolor_dailyhoroscope_appusage_AppUsageStatRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.threeten.bp.Instant;

public class AppUsageStat extends RealmObject
        implements com_lorvolor_dailyhoroscope_appusage_AppUsageStatRealmProxyInterface {
    /**
     * Used by equals and hashCode, but no constructor here assigns it, so it stays 0 unless
     * realmSet$id is called.
     */
    private int id;

    private Long installDate;
    private Long previousStartDate;
    private Long lastStartDate;
    private int activationCount;

    public AppUsageStat() {
        // used by Realm
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Creates the record for a first start. Install and last start date both become installDate,
     * previousStartDate stays null and activationCount becomes 1. A null installDate throws
     * NullPointerException before anything is stored.
     */
    AppUsageStat(final Instant installDate) {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        Preconditions.checkNotNull(installDate, "installDate is mandatory");
        this.realmSet$installDate(installDate.toEpochMilli());

        // lastStartDate is still null at this point, so this call takes the first-start branch.
        setLastStartDate(installDate);
    }

    /**
     * Example: after the constructor runs at 1000 ms, a call at 5000 ms moves 1000 into
     * previousStartDate, stores 5000 and raises activationCount from 1 to 2. A null argument
     * throws NullPointerException at toEpochMilli before any field changes.
     */
    final void setLastStartDate(final Instant lastStartDate) {
        final long lastStartDateToEpoch = lastStartDate.toEpochMilli();

        if (this.realmGet$lastStartDate() == null) {
            this.realmSet$lastStartDate(lastStartDateToEpoch);
            this.realmSet$previousStartDate(null);
        } else {
            // The old value must be copied before it is overwritten. Swapping these two calls
            // would make the previous date equal the new one.
            this.realmSet$previousStartDate(this.realmGet$lastStartDate());
            this.realmSet$lastStartDate(lastStartDateToEpoch);
        }

        this.realmSet$activationCount(this.realmGet$activationCount() + 1);
    }

    public final int getActivationCount() {
        return this.realmGet$activationCount();
    }

    /**
     * Absent when no install date was stored, as on an object built with the no-argument
     * constructor.
     */
    public final Optional<Instant> getInstallDate() {
        return Optional.fromNullable(this.realmGet$installDate()).transform(Instant::ofEpochMilli);
    }

    public final Optional<Instant> getLastStartDate() {
        return Optional.fromNullable(this.realmGet$lastStartDate()).transform(Instant::ofEpochMilli);
    }

    public final Optional<Instant> getPreviousStartDate() {
        return Optional.fromNullable(this.realmGet$previousStartDate()).transform(Instant::ofEpochMilli);
    }

    @Override
    public final boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || this.getClass() != object.getClass()) {
            return false;
        }

        final AppUsageStat appStat = (AppUsageStat) object;

        // Both objects must have the same runtime class, and all five stored fields, including id,
        // must match. hashCode uses the same five fields.
        return this.realmGet$id() == appStat.realmGet$id()
                && this.realmGet$activationCount() == appStat.realmGet$activationCount()
                && Objects.equal(this.realmGet$installDate(), appStat.realmGet$installDate())
                && Objects.equal(this.realmGet$previousStartDate(), appStat.realmGet$previousStartDate())
                && Objects.equal(this.realmGet$lastStartDate(), appStat.realmGet$lastStartDate());
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.realmGet$id(),
              this.realmGet$installDate(),
              this.realmGet$previousStartDate(),
              this.realmGet$lastStartDate(),
              this.realmGet$activationCount());
    }

    @Override
    public final String toString() {
        return "AppStat{" +
                ", installDate=" + this.realmGet$installDate() +
                ", previousStartDate=" + this.realmGet$previousStartDate() +
                ", lastStartDate=" + this.realmGet$lastStartDate() +
                ", activationCount=" + this.realmGet$activationCount() +
                '}';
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
    public Long realmGet$installDate() {
        return installDate;
    }

    @Override
    public void realmSet$installDate(Long installDate) {
        this.installDate = installDate;
    }

    @Override
    public Long realmGet$previousStartDate() {
        return previousStartDate;
    }

    @Override
    public void realmSet$previousStartDate(Long previousStartDate) {
        this.previousStartDate = previousStartDate;
    }

    @Override
    public void realmSet$activationCount(int activationCount) {
        this.activationCount = activationCount;
    }

    @Override
    public int realmGet$activationCount() {
        return activationCount;
    }

    @Override
    public Long realmGet$lastStartDate() {
        return lastStartDate;
    }

    @Override
    public void realmSet$lastStartDate(Long lastStartDate) {
        this.lastStartDate = lastStartDate;
    }
}
