package com.bravovel.soltetra.logging

import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogManager
import java.util.logging.Logger

/**
 * The root logger has the empty name, and every handler is attached to it.
 */
val julRootLogger: Logger get() = LogManager.getLogManager().getLogger("")!!

/**
 * Sets up JUL loggers. The log level is set to the lowest value among given handlers
 */
fun configureJul(vararg handlers: Handler, replaceHandlers: Boolean = true) {
    with(LogManager.getLogManager()) {
        // Holding the LogManager lock stops concurrent calls from interleaving handler removal and
        // addition.
        synchronized(this) {
            if (replaceHandlers) {
                julRootLogger.handlers.forEach {
                    julRootLogger.removeHandler(it)
                }
            }

            // This picks the handler level with the smallest intValue; if no handler has a level,
            // the current root level is kept.
            julRootLogger.level = handlers.mapNotNull { it.level }.let { levels ->
                levels.fold<Level, Level?>(null) { acc, level ->
                    if (acc == null || acc.intValue() > level.intValue()) {
                        level
                    } else acc
                }
            } ?: julRootLogger.level

            handlers.forEach { julRootLogger.addHandler(it) }
        }
    }
}
