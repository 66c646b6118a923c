/*
 * Holds a day's color and number, embedded in a Room row together with optional lock details.
 */
package com.lorvolor.dailyhoroscope.horoscope

import androidx.room.Embedded

data class ColorOfTheDay(
    val colorOfDay: String?,
    val numberOfDay: Int?,
    val isLocked: Boolean,
    @Embedded val lockedInfo: LockedInfo?
)
