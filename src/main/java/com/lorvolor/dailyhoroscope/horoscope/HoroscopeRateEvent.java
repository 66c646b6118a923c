/*
 * Event value holding a rated content id and its like or dislike value. Equality, hashing and the
 * toString helper each combine the base event's state with both fields.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.lorvolor.dailyhoroscope.BaseEvent;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public final class HoroscopeRateEvent extends BaseEvent {

    private final long contentID;
    private final LikeDislike rate;

    public HoroscopeRateEvent(final long contentID, final LikeDislike rate) {
        this.contentID = contentID;
        // rate must be non-null; contentID is not range-checked, so any long is accepted.
        this.rate = Preconditions.checkNotNull(rate, "rate is mandatory");
    }

    public long getContentID() {
        return contentID;
    }

    public LikeDislike getRate() {
        return rate;
    }

    @SuppressFBWarnings("NP_METHOD_PARAMETER_TIGHTENS_ANNOTATION")
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The base equals is checked first, so two events with equal fields can still differ in
        // whatever BaseEvent compares.
        if (!super.equals(o)) {
            return false;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HoroscopeRateEvent that = (HoroscopeRateEvent) o;
        // Enum values are compared by identity.
        return contentID == that.contentID && rate == that.rate;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(super.hashCode(), contentID, rate);
    }

    @Override protected MoreObjects.ToStringHelper toStringHelper() {
        MoreObjects.ToStringHelper toStringHelper = super.toStringHelper();
        toStringHelper.add("contentID", contentID);
        toStringHelper.add("rate", rate);
        return toStringHelper;
    }
}
