/*
 * Event that may carry a Duration. The value is present only when the event is built with the
 * one-argument constructor; otherwise getDuration reports it as absent.
 */
package com.lorvolor.dailyhoroscope.apprate;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.lorvolor.dailyhoroscope.BaseEvent;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.time.Duration;

final class NeedRateEvent extends BaseEvent {
    
    private final Duration duration;

    /**
     * Rejects null with NullPointerException, so the no-argument constructor is the only way to
     * build an event without a duration.
     */
    NeedRateEvent(final Duration duration) {
        this.duration = Preconditions.checkNotNull(duration, "source is mandatory");
    }

    NeedRateEvent() {
        duration = null;
    }

    Optional<Duration> getDuration() {
        return Optional.fromNullable(duration);
    }


    @Override
    @SuppressFBWarnings("NP_METHOD_PARAMETER_TIGHTENS_ANNOTATION")
    public boolean equals(final Object obj) {
        if (this == obj) return true;
        // Two events match only when the superclass check passes, the classes are identical and
        // the durations are equal.
        if (!super.equals(obj) || NeedRateEvent.class != obj.getClass()) return false;
        NeedRateEvent that = (NeedRateEvent) obj;
        return Objects.equal(duration, that.duration);
    }

    @Override
    public int hashCode() {
        // Mixes the superclass hash with duration, the same fields that equals compares.
        return Objects.hashCode(super.hashCode(), duration);
    }

    @Override
    protected MoreObjects.ToStringHelper toStringHelper() {
        return super.toStringHelper()
                    .add("duration", duration);
    }
}
