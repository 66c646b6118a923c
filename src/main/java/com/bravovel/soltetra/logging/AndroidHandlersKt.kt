/*
 * Maps a java.util.logging level to an Android Log priority by threshold, so in-between levels
 * round down, e.g. CONFIG (700) becomes DEBUG.
 */
package com.bravovel.soltetra.logging

import android.util.Log
import java.util.logging.Level

internal fun Level.toAndroidPriority(): Int {
    return when {
        intValue() >= Level.SEVERE.intValue() -> Log.ERROR
        intValue() >= Level.WARNING.intValue() -> Log.WARN
        intValue() >= Level.INFO.intValue() -> Log.INFO
        intValue() >= Level.FINE.intValue() -> Log.DEBUG
        else -> Log.VERBOSE
    }
}
