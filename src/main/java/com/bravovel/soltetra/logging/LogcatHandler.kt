/*
 * Logging handler whose doPublish writes each message to Android Logcat with the given priority
 * and tag; its default format puts the thread name in brackets before the message.
 */
package com.bravovel.soltetra.logging

import android.util.Log
import java.util.logging.Formatter
import java.util.logging.Level
import java.util.logging.LogRecord

class LogcatHandler(
    level: Level = Level.INFO,
    formatter: Formatter = kFormatter { "[${Thread.currentThread().name}] ${it.message}" },
    tagPrefix: String? = null
) : BaseAndroidHandler(level, formatter, tagPrefix) {
    override fun doPublish(record: LogRecord, priority: Int, tag: String, msg: String) {
        Log.println(priority, tag, msg)
    }
}
