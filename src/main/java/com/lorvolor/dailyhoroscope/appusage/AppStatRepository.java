/*
 * Reads the stored usage statistics and records a new start instant.
 */
package com.lorvolor.dailyhoroscope.appusage;

import org.threeten.bp.Instant;

public interface AppStatRepository {
    AppUsageStat get();

    void setLastStartDate(Instant instant);
}
