/*
 * Immutable event for a change to one banner, identified by its ID. A flag tells whether the
 * change came from a click. Equality and the string form build on the parent event's versions and
 * add these two fields.
 */
package com.lorvolor.dailyhoroscope.banner;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.lorvolor.dailyhoroscope.BaseDataChangedEvent;

public final class BannerChangeEvent extends BaseDataChangedEvent {

    private final long bannerID;
    private final boolean wasClicked;


    /**
     * For changes that are not clicks, so wasClicked is false.
     */
    BannerChangeEvent(long bannerID) {
        super();
        this.bannerID = bannerID;
        this.wasClicked = false;
    }

    BannerChangeEvent(long bannerID, final boolean wasClicked) {
        super();
        this.bannerID = bannerID;
        this.wasClicked = wasClicked;
    }

    public long getBannerID() {
        return bannerID;
    }

    public boolean isWasClicked() {
        return wasClicked;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // The parent check runs first, so any state it compares must also match. hashCode covers
        // only the two fields here.
        if (!super.equals(obj)) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        final BannerChangeEvent that = (BannerChangeEvent) obj;
        return this.bannerID == that.bannerID && this.wasClicked == that.wasClicked;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.bannerID, this.wasClicked);
    }

    @Override
    protected MoreObjects.ToStringHelper toStringHelper() {
        final MoreObjects.ToStringHelper toStringHelper = super.toStringHelper();
        toStringHelper.add("bannerID", this.bannerID);
        toStringHelper.add("wasClicked", this.wasClicked);
        return toStringHelper;
    }
}
