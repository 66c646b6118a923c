package com.lorvolor.dailyhoroscope.horoscope

/**
 * Color and number of the day may each be null; the lock state travels alongside them.
 */
data class ColorOfTheDay(
    val colorOfDay: String?,
    val numberOfDay: Int?,
    val isLocked: Boolean,
    val lockedInfo: LockedInfo?
)
