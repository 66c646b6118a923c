/*
 * A Realm-persisted record that one of the OurAppType apps was clicked at a given moment. The
 * moment is stored as epoch milliseconds and the app as its enum constant name, because Realm
 * keeps only primitive-like fields. The typed getters convert back to Instant and OurAppType.
 * Every read and write goes through the realmGet$/realmSet$ accessors, so a managed Realm proxy,
 * which overrides them, reads and writes its stored row rather than these fields.
 */
package com.lorvolor.dailyhoroscope.ourapps;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import io.realm.RealmObject;
import io.realm.com_lorvolor_dailyhoroscope_ourapps_OurAppClickRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.time.Instant;

public class OurAppClick extends RealmObject
        implements com_lorvolor_dailyhoroscope_ourapps_OurAppClickRealmProxyInterface {

    /**
     * Holds OurAppType.name(), not the package string held by the enum.
     */
    private String appPackage;
    /**
     * Epoch milliseconds; sub-millisecond precision of the Instant passed in is dropped.
     */
    private long checkedDate;

    /**
     * Realm needs a public no-argument constructor to build instances and proxies.
     */
    public OurAppClick() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Both arguments are required; null throws NullPointerException with the given message before
     * any field is set.
     */
    OurAppClick(final Instant checkedDate, final OurAppType appPackage) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // For example, an Instant one and a half seconds after the epoch is stored as 1500.
        realmSet$checkedDate(Preconditions.checkNotNull(checkedDate, "checkedDate is mandatory").toEpochMilli());
        realmSet$appPackage(Preconditions.checkNotNull(appPackage, "appPackage is mandatory").name());
    }

    final Instant getCheckedDate() {
        return Instant.ofEpochMilli(realmGet$checkedDate());
    }

    /**
     * valueOf throws IllegalArgumentException if the stored name no longer matches an OurAppType
     * constant.
     */
    final OurAppType getAppPackage() {
        return OurAppType.valueOf(realmGet$appPackage());
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact runtime classes, so a managed proxy (a subclass) and an unmanaged object
        // with identical values are not equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final OurAppClick ourAppsClick = (OurAppClick) o;
        return realmGet$checkedDate() == ourAppsClick.realmGet$checkedDate() &&
                Objects.equal(realmGet$appPackage(), ourAppsClick.realmGet$appPackage());
    }

    @Override
    public final int hashCode() {
        // Built from the same two values as equals, keeping the two consistent.
        return Objects.hashCode(realmGet$checkedDate(), realmGet$appPackage());
    }

    @Override
    public final String toString() {
        return "OurAppsClick{" +
                "checkedDate=" + realmGet$checkedDate() +
                ", appPackage='" + realmGet$appPackage() + '\'' +
                '}';
    }

    @Override
    public String realmGet$appPackage() {
        return appPackage;
    }

    @Override
    public long realmGet$checkedDate() {
        return checkedDate;
    }

    public void realmSet$appPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void realmSet$checkedDate(long checkedDate) {
        this.checkedDate = checkedDate;
    }
}
