/*
 * A Realm entity that records one share of a horoscope: when it happened, which horoscope id,
 * which package it went to, and whether it has been synced. The sharing time in epoch milliseconds
 * is the primary key, so two shares in the same millisecond map to one record. The repository
 * looks records up and marks them synced by that timestamp.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import com.google.common.base.Objects;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.threeten.bp.Instant;

import static com.google.common.base.Preconditions.checkNotNull;

public class ShareInfo extends RealmObject {

    @PrimaryKey
    private Long dateOfSharing;

    private long sharedContentID;

    private String sharingPackage;

    private boolean synced;

    /**
     * Realm needs this no-argument constructor. It leaves dateOfSharing null, so getDateOfSharing
     * would throw NullPointerException when it unboxes the value.
     */
    public ShareInfo(){}

    public ShareInfo(final Instant dateOfSharing, final long sharedContentID, final String sharingPackage) {
        checkNotNull(dateOfSharing, "dateOfSharing is mandatory");
        this.dateOfSharing = dateOfSharing.toEpochMilli();
        this.sharedContentID = sharedContentID;
        checkNotNull(sharingPackage, "sharingPackage is mandatory");
        this.sharingPackage = sharingPackage;
    }

    public final Instant getDateOfSharing() {
        return Instant.ofEpochMilli(dateOfSharing);
    }

    public final long getSharedContentID() {
        return sharedContentID;
    }

    public final String getSharingPackage() {
        return sharingPackage;
    }

    public final boolean isSynced() {
        return synced;
    }

    /**
     * The flag can only be set, never cleared, which matches the repository's
     * setSharingIntoSynced.
     */
    public final void setSynced() {
        this.synced = true;
    }

    /**
     * Compares all four fields, including synced, so the same share before and after setSynced is
     * unequal. hashCode uses the same four fields.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final ShareInfo sharingData = (ShareInfo) o;
        return sharedContentID == sharingData.sharedContentID &&
               Objects.equal(dateOfSharing, sharingData.dateOfSharing) &&
               Objects.equal(sharingPackage, sharingData.sharingPackage) &&
               Objects.equal(synced, sharingData.synced);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(dateOfSharing, sharedContentID, sharingPackage, synced);
    }

    @Override
    public final String toString() {
        return "ShareInfo{" +
               "dateOfSharing=" + dateOfSharing +
               ", sharedContentID=" + sharedContentID +
               ", sharingPackage='" + sharingPackage +
               ", synced='" + synced + '\'' +
               '}';
    }
}
