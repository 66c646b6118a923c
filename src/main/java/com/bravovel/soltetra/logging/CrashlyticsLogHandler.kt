/*
 * Forwards java.util.logging records to Firebase Crashlytics: each loggable record is formatted
 * and written to the Crashlytics log, and a throwable on a WARNING-or-higher record is also
 * recorded as an exception. Errors while formatting or sending go to reportError instead of being
 * thrown.
 */
package com.bravovel.soltetra.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.logging.ErrorManager
import java.util.logging.Formatter
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord

class CrashlyticsLogHandler(
    level: Level = Level.INFO,
    formatter: Formatter = kFormatter {
        "${it.loggerName} [${Thread.currentThread().name}] ${it.message}"
    }
) : Handler() {
    private val crashlitycs = FirebaseCrashlytics.getInstance()

    init {
        setLevel(level)
        setFormatter(formatter)
    }

    override fun publish(record: LogRecord?) {
        record ?: return
        // Skips records below the handler level or rejected by its filter.
        if (!isLoggable(record)) return

        val msg = try {
            formatter.format(record)
        } catch (e: Exception) {
            // A record that cannot be formatted is dropped entirely.
            reportError(null, e, ErrorManager.FORMAT_FAILURE);
            return
        }

        try {
            crashlitycs.log(msg)
            // An INFO record with a throwable is only logged as text, since INFO ranks below
            // WARNING.
            if (record.thrown != null && record.level.intValue() >= Level.WARNING.intValue()) {
                crashlitycs.recordException(record.thrown)
            }
        } catch (e: Exception) {
            // We don't want to throw an exception here, but we
            // report the exception to any registered ErrorManager.
            reportError(null, e, ErrorManager.GENERIC_FAILURE);
        }
    }

    override fun close() {
        // NO-OP
    }

    override fun flush() {
        // NO-OP
    }
}
