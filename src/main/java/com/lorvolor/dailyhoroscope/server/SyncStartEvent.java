/*
 * Event carrying one flag, quiet, which takes part in toString, equals and hashCode. Its
 * package-private constructor limits creation to the server package.
 */
package com.lorvolor.dailyhoroscope.server;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.lorvolor.dailyhoroscope.BaseEvent;

public final class SyncStartEvent extends BaseEvent {

    private final boolean quiet;

    SyncStartEvent(boolean quiet) {
        this.quiet = quiet;
    }

    public boolean isQuiet() {
        return quiet;
    }

    @Override
    protected MoreObjects.ToStringHelper toStringHelper() {
        MoreObjects.ToStringHelper helper = super.toStringHelper();
        helper.add("quiet", quiet);
        return helper;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // BaseEvent's equality must hold first, so a match needs both the base fields and quiet to
        // agree.
        if (!super.equals(o)) return false;
        // An exact class comparison, not instanceof.
        if (SyncStartEvent.class != o.getClass()) return false;

        SyncStartEvent that = (SyncStartEvent) o;
        return quiet == that.quiet;
    }

    @Override
    public int hashCode() {
        // Equal events always share quiet, so hashing only that flag keeps hashCode consistent
        // with equals.
        return Objects.hashCode(quiet);
    }

}
