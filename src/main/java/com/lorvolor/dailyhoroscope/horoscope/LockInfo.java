/*
 * Immutable pair of non-null header and text strings that describe a lock reason. Two instances
 * are equal, and hash alike, when both strings match.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

public final class LockInfo {
    private final String lockReasonHeader;
    private final String lockReasonText;

    public LockInfo(final String lockReasonHeader, final String lockReasonText) {
        // Null is rejected for either string; empty strings pass.
        this.lockReasonHeader = Preconditions.checkNotNull(lockReasonHeader, "lockReasonHeader date is mandatory");
        this.lockReasonText = Preconditions.checkNotNull(lockReasonText, "lockReasonText is mandatory");
    }

    public String getLockReasonHeader() {
        return lockReasonHeader;
    }

    public String getLockReasonText() {
        return lockReasonText;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }
        final LockInfo lockInfo = (LockInfo) o;
        return Objects.equal(lockReasonHeader, lockInfo.lockReasonHeader) &&
               Objects.equal(lockReasonText, lockInfo.lockReasonText);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(lockReasonHeader, lockReasonText);
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an empty string appears as ''.
        return "LockInfo{" + "lockReasonHeader='" + lockReasonHeader + '\'' + ", lockReasonText='" + lockReasonText +
          '\'' + '}';
    }
}
