/*
 * Builds java.util.logging formatters from lambdas, optionally appending the record's stack trace,
 * and defines the default line format for log files.
 */
package com.bravovel.soltetra.logging

import java.io.PrintWriter
import java.io.StringWriter
import java.time.Instant
import java.util.logging.Formatter
import java.util.logging.LogRecord

val DEFAULT_FILE_FORMATTER = kFormatter {
    // The tag is the record's first parameter, or the current thread name when the parameter array
    // is empty; with null parameters the tag prints as null.
    val tag = it.parameters?.let { parameters ->
        if (0 <= parameters.lastIndex) {
            parameters[0]
        } else {
            Thread.currentThread().name
        }
    }
    "${Instant.ofEpochMilli(it.millis)} ${it.level} ${it.loggerName.substringAfterLast('.')} [${tag}] ${it.message}\n"
}

fun kFormatter(appendStackState: Boolean = true, formatter: (LogRecord) -> String): Formatter {
    return object : Formatter() {
        override fun format(record: LogRecord): String {
            var message = formatter(record)

            if (appendStackState && record.thrown != null) {
                // The buffer receives the message, a newline, then the printed stack trace, in
                // that order.
                val sw = StringWriter(message.length + 1024)
                sw.append(message)
                sw.append('\n')
                val pw = PrintWriter(sw)
                record.thrown.printStackTrace(pw)
                message = sw.buffer.toString()
            }

            return message
        }
    }
}
