/*
 * Internal constants shared by code in the device package.
 */
package com.lorvolor.dailyhoroscope.device

internal const val PRO_PREFIX = "gpro"
internal const val KNOWN_DUPLICATE_ANDROID_ID = "9774d56d682e549c"

internal const val DEVICE_DATA_UPDATE_DEBOUNCE_PERIOD = 100L
