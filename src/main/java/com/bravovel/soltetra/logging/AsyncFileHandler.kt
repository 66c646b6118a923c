/*
 * Writes log records to a file on a background IO coroutine. publish filters each record by level
 * and queues it on a buffered channel, and one consumer coroutine drains the channel, preparing
 * the file and writing through the inherited StreamHandler. The output stream and isOutputSet are
 * touched only by that consumer and by rotation. close shuts the channel, waits for queued records
 * to be written, then closes the stream.
 */
package com.bravovel.soltetra.logging

import java.io.File
import java.io.FileOutputStream
import java.util.logging.ErrorManager
import java.util.logging.Formatter
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.StreamHandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * This StreamHandler produces log records asynchronously if possible
 */
class AsyncFileHandler(
    val logFolder: File,
    val baseFileName: String,
    val fileSuffix: String = ".log",
    private val maxFiles: Int = 1,
    private val maxFileSize: Long = Long.MAX_VALUE,
    level: Level = Level.INFO,
    formatter: Formatter? = null
) : StreamHandler() {
    private val currentFile = File(logFolder, "$baseFileName$fileSuffix")

    private val recordsChannel = Channel<LogRecord>(Channel.BUFFERED)

    private val handlerScope = CoroutineScope(Dispatchers.IO)

    private var isOutputSet: Boolean = false

    init {
        formatter?.let { this.formatter = it }
        this.level = level

        // A size limit needs at least one backup name to rotate into, so the constructor throws
        // IllegalStateException otherwise.
        if (maxFileSize != Long.MAX_VALUE && maxFiles <= 1) error("File size limit supported only with maxFiles > 1")

        startIoProcessor()
    }

    override fun publish(record: LogRecord?) {
        if (record == null || record.level.intValue() < level.intValue()) return

        // The record is formatted later on an IO thread, so the caller's thread name is captured
        // here as the first parameter.
        if (record.parameters == null) {
            record.parameters = arrayOf(Thread.currentThread().name)
        }

        try {
            // trySend never suspends; when the buffer is full or the channel is closed, the record
            // is dropped.
            recordsChannel.trySend(record).isSuccess
        } catch (t: IllegalStateException) {
            reportError("Can't produce record", t, ErrorManager.WRITE_FAILURE)
        }
    }

    override fun close() {
        recordsChannel.close()
        runBlocking {
            // Joining the consumer lets it drain records still buffered before the stream is
            // closed below.
            handlerScope.coroutineContext[Job]?.children?.forEach { it.join() }
        }
        handlerScope.cancel("Done")
        super.close()
    }

    private fun startIoProcessor() {
        handlerScope.launch {
            for (record in recordsChannel) {
                try {
                    ensureCorrectOutput()
                } catch (th: Exception) {
                    reportError("Can't prepare log file", th, ErrorManager.OPEN_FAILURE)
                }

                super.publish(record)
                // Flushing after each record keeps currentFile.length() current for the next size
                // check.
                flush()
            }
        }
    }

    @Synchronized
    private fun ensureCorrectOutput() {
        if (currentFile.isFile) {
            // Rotation happens only once the file already exceeds the limit, so a file can pass
            // maxFileSize by one record.
            if (currentFile.length() > maxFileSize) {
                rotate()
            }
        } else if (!logFolder.isDirectory) {
            logFolder.mkdirs()
        }

        if (!isOutputSet) {
            // Append mode keeps earlier content when the file already exists.
            setOutputStream(FileOutputStream(currentFile, true))
            isOutputSet = true
        }
    }

    private fun rotate() {
        // Closing the stream releases the file for renaming, and the cleared flag makes
        // ensureCorrectOutput open a fresh file.
        super.close()
        isOutputSet = false

        // With maxFiles 3, i=1 moves base1 to base2, then i=0 moves the unnumbered file to base1,
        // overwriting the oldest backup.
        for (i in maxFiles - 2 downTo 0) {
            val from = File(logFolder, "$baseFileName${(i.takeIf { it >= 1 } ?: "")}$fileSuffix")
            val to = File(logFolder, "$baseFileName${i + 1}$fileSuffix")
            if (from.exists()) {
                if (to.exists()) {
                    to.delete()
                }
                from.renameTo(to)
            }
        }
    }
}
