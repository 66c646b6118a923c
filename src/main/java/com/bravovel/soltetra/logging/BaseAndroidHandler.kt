/*
 * Base for handlers that send JUL records to Logcat: publish formats each loggable record, maps
 * its level to an Android priority and builds a tag, then passes all of them to the subclass's
 * doPublish. Formatting and writing failures go to the ErrorManager instead of being thrown.
 */
package com.bravovel.soltetra.logging

import java.util.logging.ErrorManager
import java.util.logging.Formatter
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord

/**
 * Logcat handler
 */
abstract class BaseAndroidHandler(
    level: Level,
    formatter: Formatter,
    private val tagPrefix: String?
) : Handler() {

    init {
        this.level = level
        this.formatter = formatter
    }

    override fun publish(record: LogRecord) {
        if (!isLoggable(record)) return

        val msg = try {
            formatter.format(record)
        } catch (ex: Exception) {
            reportError(null, ex, ErrorManager.FORMAT_FAILURE)
            return
        }

        try {
            val priority = record.level.toAndroidPriority()
            val tag = toLogcatTag(record.loggerName)
            doPublish(record, priority, tag, msg)
        } catch (ex: Exception) {
            reportError(null, ex, ErrorManager.WRITE_FAILURE)
        }
    }

    /**
     * Keeps only the last dot-separated part of the logger name, so prefix "app" with logger
     * "a.b.Foo" gives "app/Foo".
     */
    private fun toLogcatTag(logger: String) = buildString {
        if (tagPrefix != null) append(tagPrefix).append('/')
        append(logger.substringAfterLast('.'))
    }

    protected abstract fun doPublish(record: LogRecord, priority: Int, tag: String, msg: String)

    /**
     * This handler holds no stream, so flush and close have nothing to do.
     */
    override fun flush() {
    }

    override fun close() {
    }
}
