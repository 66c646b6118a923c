/*
 * Event value holding a content id and a sharing package string. Equality and hashing combine the
 * base event's state with both fields, and toString extends the base helper with them.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.lorvolor.dailyhoroscope.BaseEvent;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public final class HoroscopeShareEvent extends BaseEvent {

    private final long contentID;
    private final String sharingPackage;

    public HoroscopeShareEvent(final long contentID, final String sharingPackage) {
        this.contentID = contentID;
        // sharingPackage must be non-null; an empty string is accepted, and contentID is not
        // checked.
        this.sharingPackage = Preconditions.checkNotNull(sharingPackage, "sharingPackage is mandatory");
    }

    public long getContentID() {
        return contentID;
    }

    public String getSharingPackage() {
        return sharingPackage;
    }

    @SuppressFBWarnings("NP_METHOD_PARAMETER_TIGHTENS_ANNOTATION")
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The base equals runs first, so equal field values alone do not make two events equal.
        if (!super.equals(o)) {
            return false;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HoroscopeShareEvent that = (HoroscopeShareEvent) o;
        // Objects.equal would also accept null values, though the constructor already rejects a
        // null package.
        return contentID == that.contentID && Objects.equal(sharingPackage, that.sharingPackage);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(super.hashCode(), contentID, sharingPackage);
    }

    @Override
    protected MoreObjects.ToStringHelper toStringHelper() {
        MoreObjects.ToStringHelper toStringHelper = super.toStringHelper();
        toStringHelper.add("contentID", contentID);
        toStringHelper.add("sharingPackage", sharingPackage);
        return toStringHelper;
    }
}
