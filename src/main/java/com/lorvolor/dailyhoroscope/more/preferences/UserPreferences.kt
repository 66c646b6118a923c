package com.lorvolor.dailyhoroscope.more.preferences

import java.time.Instant

/**
 * Just like Profile, but one exists in any case
 */
data class UserPreferences(
    val preferencesDetails: PreferencesDetails,
    val changeDate: Instant?,
    val syncDate: Instant,
    val syntheticId: Long = 0 // always 0
)
