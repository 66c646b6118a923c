/*
 * Opens an email client so the user can send a support report with recent logcat output attached.
 * getIntents first dumps logcat into a cache file and builds a subject and body from device
 * metadata. It then makes one labeled send intent per email app. sendReportViaEmail shows these in
 * a chooser on the main thread, or shows a no-email alert when there are none.
 */
package com.lorvolor.dailyhoroscope

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.text.HtmlCompat
import com.lorvolor.dailyhoroscope.customer.CustomerProfileService
import com.lorvolor.dailyhoroscope.device.DeviceRepo
import com.lorvolor.dailyhoroscope.utils.UiUtil
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import mu.KotlinLogging

class SoltetraSupport(
    private val deviceInfo: DeviceRepo,
    private val customerProfileService: CustomerProfileService,
    internal val analyticsEventLogger: AnalyticsEventLogger,
) {
    internal val log = KotlinLogging.logger {}

    /**
     * getIntents runs on the caller's dispatcher, and that includes the blocking logcat dump; only
     * the dialog and the activity start move to Main.
     */
    suspend fun sendReportViaEmail(uiContext: Context) {
        val intents = getIntents(uiContext, deviceInfo, customerProfileService)
        withContext(Dispatchers.Main) {
            // The list is empty when the log can't be exported or when no app handles mailto, and
            // both cases show the same alert.
            if (intents.isEmpty()) {
                UiUtil.alertWithTitle(
                    HtmlCompat.fromHtml(
                        uiContext.resources.getString(R.string.no_email_text),
                        HtmlCompat.FROM_HTML_MODE_LEGACY,
                    ),
                    uiContext.resources.getString(R.string.no_email_header),
                    uiContext,
                )
                return@withContext
            }
            try {
                analyticsEventLogger.log("CustomerSupport")
                // The last intent becomes the chooser target and the rest are listed as extra
                // entries. With three apps, index 2 is the target and indices 0 and 1 go into
                // EXTRA_INITIAL_INTENTS; with one app the extra array is empty.
                val chooser = Intent.createChooser(intents.last(), "Send email")
                chooser.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    intents.subList(0, intents.size - 1).toTypedArray(),
                )
                // Lets startActivity work even when uiContext is not an Activity.
                chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                uiContext.startActivity(chooser)
            } catch (e: RuntimeException) {
                // Only these three exception types fall back to the no-email alert; any other
                // RuntimeException is rethrown.
                when (e) {
                    is UnsupportedOperationException,
                    is IndexOutOfBoundsException,
                    is ArrayStoreException,
                    -> {
                        log.error(e) { "Can't start email client chooser" }
                        UiUtil.alertWithTitle(
                            HtmlCompat.fromHtml(
                                uiContext.resources.getString(R.string.no_email_text),
                                HtmlCompat.FROM_HTML_MODE_LEGACY,
                            ),
                            uiContext.resources.getString(R.string.no_email_header),
                            uiContext,
                        )
                    }

                    else -> {
                        throw e
                    }
                }
            }
        }
    }

    /**
     * When a URI is given, the log is attached and the receiving app is granted read access to it.
     */
    private fun createEmailIntent(subject: String, message: String, emailTo: String, logUri: Uri? = null): Intent {
        return Intent(Intent.ACTION_SEND).apply {
            type = "plain/text"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, message)
            // Recipients are split on commas and trailing empty pieces are dropped, so "a,b,"
            // gives ["a", "b"].
            putExtra(Intent.EXTRA_EMAIL, emailTo.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
            logUri?.let {
                putExtra(Intent.EXTRA_STREAM, logUri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    private suspend fun getIntents(
        context: Context,
        deviceInfo: DeviceRepo,
        customerProfileService: CustomerProfileService,
    ): List<Intent> {
        // Without a log file no intents are built at all.
        val logUri = tryToGetLogUri(context) ?: return emptyList()
        val deviceMetadata = deviceInfo.deviceMetadata.await()
        val emailTo = "help@support-desk.example, help@mail-desk.example"
        // A missing profile or id leads to the default subject, with no identifier.
        val customerId = customerProfileService.get()?.customerId
        // For a customer id of 100, toString(36) gives "2s", so the subject argument ends in "c2s"
        // after the eight device id characters.
        val emailSubject =
            if (customerId == null) {
                context.resources.getString(R.string.email_subject_default)
            } else {
                // Last 8 chars of the device id plus the customer id in base 36
                String.format(
                    context.resources.getString(R.string.email_subject),
                    deviceMetadata.id.substring(deviceMetadata.id.length - 8) + "c" + customerId.toString(36),
                )
            }
        val version = deviceMetadata.applicationVersion
        val emailMessage = context.resources.getString(R.string.email_message)
        val message =
            String.format(emailMessage, deviceMetadata.name, deviceMetadata.osVersion, version)

        // This mailto intent only finds apps that handle email. The intents actually launched are
        // ACTION_SEND so they can carry the attachment.
        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        emailIntent.addCategory(Intent.CATEGORY_DEFAULT)
        val resolveInfoList = context.packageManager.queryIntentActivities(emailIntent, 0)
        // Each matching activity gets its own send intent pinned to its component, so the chooser
        // offers only email apps, each with its own label and icon.
        return resolveInfoList.map { info ->
            val intent = createEmailIntent(emailSubject, message, emailTo, logUri)
            intent.component =
                ComponentName(
                    info.activityInfo.packageName,
                    info.activityInfo.name,
                )
            LabeledIntent(
                intent,
                info.activityInfo.packageName,
                info.loadLabel(context.packageManager),
                info.icon,
            )
        }
    }

    /**
     * Returns a content URI for a fresh logcat dump of the last 5000 lines, or null when an
     * IOException occurs; other exceptions propagate.
     */
    private fun tryToGetLogUri(context: Context): Uri? {
        return try {
            val logsDirPath = File(context.cacheDir, "logs")
            // A directory that is missing and can't be created becomes an IOException, which the
            // catch turns into null.
            if (!logsDirPath.exists() && !logsDirPath.mkdirs()) {
                throw IOException("Can't create logs dir: ${logsDirPath.absolutePath}")
            }
            val logFile = File(logsDirPath, "soltetra_dh")
            // Dump the recent logcat output into the cache file to attach it to the email
            Runtime.getRuntime().exec("logcat -t 5000 -v time -f ${logFile.absolutePath}").waitFor()
            // The authority must match a FileProvider whose paths cover the cache logs directory.
            FileProvider.getUriForFile(context, "com.lorvolor.fileprovider", logFile)
        } catch (exception: IOException) {
            log.warn(exception) { "Failed to export logcat to file." }
            null
        }
    }
}
