/*
 * Holds horoscope content in one of two states. Locked carries only a LockInfo; unlocked carries a
 * Horoscope and an optional color-of-the-day container. Each constructor fills exactly one of
 * lockInfo and horoscope, and isLocked tells which. The getters use checkState to throw
 * IllegalStateException when asked for a part the current state lacks.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import com.google.common.base.Objects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

public final class HoroscopeContent {
    private final Horoscope horoscope;
    private final LockInfo lockInfo;
    private ColorOfTheDayContainer colorOfTheDayContainer;

    /**
     * A null argument fails with NullPointerException.
     */
    public HoroscopeContent(LockInfo lockInfo) {
        Preconditions.checkNotNull(lockInfo, "lockInfo date is mandatory");
        this.lockInfo = lockInfo;
        this.horoscope = null;
    }

    public HoroscopeContent(Horoscope horoscope) {
        Preconditions.checkNotNull(horoscope, "horoscope date is mandatory");
        this.horoscope = horoscope;
        this.lockInfo = null;
    }

    public HoroscopeContent(Horoscope horoscope, ColorOfTheDayContainer colorOfTheDayContainer) {
        Preconditions.checkNotNull(horoscope, "horoscope date is mandatory");
        this.horoscope = horoscope;
        this.colorOfTheDayContainer = colorOfTheDayContainer;
        this.lockInfo = null;
    }

    public boolean isLocked() {
        return lockInfo != null;
    }

    public LockInfo getLockInfo() {
        Preconditions.checkState(isLocked(), "Lock info available only for locked content");
        return lockInfo;
    }

    public Horoscope getHoroscope() {
        Preconditions.checkState(!isLocked(), "Content is locked");
        return horoscope;
    }

    /**
     * Absent when built without a container or with a null one.
     */
    public Optional<ColorOfTheDayContainer> getColorOfTheDayContainer() {
        Preconditions.checkState(!isLocked(), "Content is locked");
        return Optional.fromNullable(colorOfTheDayContainer);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HoroscopeContent that = (HoroscopeContent) o;
        // Equality looks only at horoscope and the color container.
        return Objects.equal(horoscope, that.horoscope) &&
                Objects.equal(this.colorOfTheDayContainer, that.colorOfTheDayContainer);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(horoscope, colorOfTheDayContainer);
    }

}
