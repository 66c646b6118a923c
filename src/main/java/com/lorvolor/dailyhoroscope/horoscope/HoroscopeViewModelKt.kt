package com.lorvolor.dailyhoroscope.horoscope

/**
 * Internal at the top level, so other files of the module can use it.
 */
internal const val STOP_READING_DELAY = 100L
