/*
 * Defines the single-row preferences entity, keyed by syntheticId 0, along with the default
 * reminder times.
 */
package com.lorvolor.dailyhoroscope.more.preferences

import androidx.room.Embedded
import androidx.room.Entity
import java.time.Instant
import java.time.LocalTime

/**
 * Just like Profile, but one exists in any case
 */
@Entity(primaryKeys = ["syntheticId"])
data class UserPreferences(
    @Embedded val preferencesDetails: PreferencesDetails,
    val changeDate: Instant?,
    val syncDate: Instant,
    val syntheticId: Long = 0 // always 0
)

/**
 * 11:00, the default for the general and today's remind times.
 */
val DEFAULT_REMIND_TIME = LocalTime.of(11,0)
/**
 * 19:00, the default only for tomorrow's remind time.
 */
val DEFAULT_PREFERRED_TOMORROW_PUSH_TIME: LocalTime = LocalTime.of(19, 0)
