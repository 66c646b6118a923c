/*
 * Checks two logging pieces. The first test checks that configureJul swaps out the JUL root
 * logger's handlers and sets the root level. The second checks that AsyncFileHandler writes and
 * rotates, polling its file for up to five seconds instead of reading it right after publish. The
 * root logger is process-wide, so the handlers installed by the first test stay in place for
 * anything that logs later in the same JVM.
 */
package com.bravovel.soltetra.logging

import java.io.File
import java.nio.file.Files
import java.util.logging.ConsoleHandler
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.StreamHandler
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LoggingTest {

    @Test
    fun `configureJul replaces the root handlers and takes the lowest handler level`() {
        // A handler attached beforehand must be gone afterwards, which the exact array comparison
        // below proves.
        val old = StreamHandler()
        julRootLogger.addHandler(old)
        val info = ConsoleHandler().apply { level = Level.INFO }
        val warning = ConsoleHandler().apply { level = Level.WARNING }

        configureJul(info, warning)

        assertArrayEquals(arrayOf(info, warning), julRootLogger.handlers)
        // INFO is expected because it is the lower of INFO and WARNING; a stricter root level
        // would drop records before the INFO handler could see them.
        assertEquals(Level.INFO, julRootLogger.level)
    }

    @Test
    fun `the file handler writes records and rotates at its size limit`() {
        val dir = Files.createTempDirectory("logs").toFile()
        // With 200 bytes per file, thirty records of about forty characters plus formatter
        // overhead force several rotations; maxFiles = 2 allows app.log plus one rotated file.
        val handler = AsyncFileHandler(dir, "app", maxFiles = 2, maxFileSize = 200, formatter = DEFAULT_FILE_FORMATTER)
        repeat(30) { handler.publish(LogRecord(Level.INFO, "record number $it of the test").apply { loggerName = "test" }) }
        val current = File(dir, "app.log")
        val rotated = File(dir, "app1.log")
        val deadline = System.currentTimeMillis() + 5_000
        // The loop stops once the last record is in app.log or at the deadline, so a stalled
        // writer shows up as a failed assertion rather than a hang.
        while (!(current.isFile && current.readText().contains("record number 29")) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        handler.close()

        assertTrue(rotated.readText().contains("record number"))
        assertTrue(current.readText().contains("record number 29"))
        // one rotated file at most (maxFiles = 2), none past the size limit by more than one record
        assertEquals(setOf("app.log", "app1.log"), dir.list()!!.toSet())
        // Under 400 bytes means rotation cut the file near the 200-byte limit, allowing one record
        // of overshoot.
        assertTrue(rotated.length() < 400)
    }
}
