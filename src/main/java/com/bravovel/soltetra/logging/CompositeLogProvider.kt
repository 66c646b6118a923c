/*
 * Gathers diagnostic logs into an in-memory zip: a fresh logcat dump in the app cache plus the
 * files of the first AsyncFileHandler on the JUL root logger. All work runs on Dispatchers.IO. Any
 * failure returns the exception text as bytes, and having no files returns a plain message, so
 * callers always get bytes but not always a zip.
 */
package com.bravovel.soltetra.logging

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import kotlin.io.readText
import kotlin.io.use

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import mu.KotlinLogging

import splitties.init.appCtx

class CompositeLogProvider : LogProvider {
    private val log = KotlinLogging.logger {}

    override suspend fun collectLog(): ByteArray {
        return withContext(Dispatchers.IO) {
            try {
                val logcat = dumpLogcat()
                val ourHandler = julRootLogger.handlers.mapNotNull { it as? AsyncFileHandler }.firstOrNull()
                // Matching only prefix and suffix also picks up rotated backups such as base1.log.
                val logFiles = ourHandler?.logFolder
                    ?.listFiles { _, fileName ->
                        fileName.startsWith(ourHandler.baseFileName) && fileName.endsWith(ourHandler.fileSuffix)
                    }
                    .orEmpty()

                // A logcat dump that was never written is left out instead of failing the whole zip.
                val files = listOfNotNull(logcat?.takeIf { it.isFile }) + logFiles
                if (files.isEmpty()) return@withContext "Can't fetch any logs".toByteArray()

                val output = ByteArrayOutputStream()
                // use closes the zip stream, which writes the archive's end records before the
                // bytes are read below.
                ZipOutputStream(output).use { zip ->
                    files.forEach { file ->
                        zip.putNextEntry(ZipEntry(file.name))
                        file.readBytes().let(zip::write)
                        zip.closeEntry()
                    }
                }
                return@withContext output.toByteArray()
            } catch (t: Throwable) {
                log.warn("Fail to collect logs.", t)
                return@withContext t.toString().toByteArray()
            }
        }
    }

    private fun dumpLogcat(): File? {
        val logcatDir = File(appCtx.cacheDir, "logs").let {
            // Null when the directory can't be created, which skips the logcat dump.
            if (it.exists() || it.mkdirs()) it else null
        }
        return logcatDir?.let { folder ->
            File(folder, "logcat.log").let { file ->
                file.delete()

                // captureError is only logged; failure is signalled to collectLog by the file
                // being absent.
                var captureError: String? = null
                try {
                    // Asks logcat for its last 10000 lines with timestamps, written straight into
                    // the file; waitFor then blocks this IO thread until it exits.
                    val process = Runtime.getRuntime().exec("logcat -t 10000 -v time -f ${file.absolutePath}")
                    val code = process.waitFor()

                    if (code != 0 || !file.exists()) {
                        captureError = "Can't retrieve logcat. Code $code, strerr: ${process.errorStream.reader().readText()}"
                        log.warn(captureError)
                    }
                } catch (e: IOException) {
                    captureError = "IO fail on log retrieval: $e"
                    log.warn(e) { captureError }
                }

                // The file is returned even after a failure; the earlier delete keeps a stale dump
                // from passing the isFile check in collectLog.
                file
            }
        }
    }
}
