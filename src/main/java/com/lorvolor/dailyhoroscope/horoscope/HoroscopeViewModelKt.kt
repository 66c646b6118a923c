package com.lorvolor.dailyhoroscope.horoscope

/**
 * Private at the top level, so only this file can use it.
 */
private const val STOP_READING_DELAY = 100L
