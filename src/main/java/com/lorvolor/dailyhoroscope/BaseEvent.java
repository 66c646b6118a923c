/*
 * Abstract base for app events: each instance stamps the time it was created, and equals and
 * hashCode compare only that instant and the exact runtime class. toString runs through
 * toStringHelper, which subclasses extend to add their own fields.
 */
package com.lorvolor.dailyhoroscope;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.time.Instant;

public abstract class BaseEvent {

    private final Instant occurred = Instant.now();

    public final Instant getOccurred() {
        return occurred;
    }

    @SuppressFBWarnings({"OPM_OVERLY_PERMISSIVE_METHOD", "NP_METHOD_PARAMETER_TIGHTENS_ANNOTATION"})
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        // Exact class match: two different subclasses never compare equal, even when their
        // instants are the same.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final BaseEvent baseEvent = (BaseEvent) o;

        return Objects.equal(occurred, baseEvent.occurred);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(occurred);
    }

    @Override
    public final String toString() {
        return toStringHelper().toString();
    }

    protected MoreObjects.ToStringHelper toStringHelper() {
        return MoreObjects.toStringHelper(this)
                          .add("occurred", occurred);
    }

}
