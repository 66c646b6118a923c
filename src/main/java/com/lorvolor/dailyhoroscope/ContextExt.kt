/*
 * Context helpers that read device and configuration state (tablet flag, night mode, screen size),
 * format times and dates in the UI locale, get an Activity from a Context, and register
 * notification channels. Each function works alone, with no shared state, so they can be called in
 * any order.
 */
package com.lorvolor.dailyhoroscope

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.text.format.DateFormat
import android.view.WindowManager
import com.lorvolor.dailyhoroscope.notification.Channel
import com.lorvolor.dailyhoroscope.utils.UiUtil
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import mu.KotlinLogging
import splitties.systemservices.notificationManager

fun Context.isTablet(): Boolean = resources.getBoolean(R.bool.tablet)

fun Context.formatTime(time: LocalTime): String {
    // The system 24-hour setting picks the pattern, so 14:05 shows as "14:05" or, in an English
    // locale, "2:05 PM".
    val format = if (DateFormat.is24HourFormat(this)) "H:mm" else "h:mm a"
    return DateTimeFormatter
        .ofPattern(format)
        .withLocale(UiUtil.getUiLocale())
        .format(time)
}

fun Context.formatDate(date: LocalDate): String {
    // The day-month-year order is fixed whatever the user's date settings; only the abbreviated
    // month name follows the UI locale.
    return DateTimeFormatter
        .ofPattern("dd MMM yyyy")
        .withLocale(UiUtil.getUiLocale())
        .format(date)
}

/**
 * Only one wrapper level is unwrapped, and a base or plain context that is not an Activity throws
 * ClassCastException.
 */
fun Context.unwrapToActivityContext(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext as Activity
    else -> this as Activity
}

fun Context.getDeviceResolution(): Point {
    // The point starts at (0,0) and keeps that value if the lookup below throws, so callers must
    // handle a zero size.
    val point = Point()
    try {
        // From API 30 the maximum window bounds give the full display size; older versions use
        // getRealSize, which also covers the system bars.
        if (Build.VERSION.SDK_INT >= 30) {
            val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val bounds = windowManager.maximumWindowMetrics.bounds
            point.set(
                bounds.width(),
                bounds.height(),
            )
        } else {
            (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(point)
        }
    } catch (e: Exception) {
        KotlinLogging.logger {}.warn(e) { "Can't determine device resolution" }
    }
    return point
}

fun Context.isNightMode(): Boolean {
    // uiMode also carries the UI mode type bits, so the night bits must be masked out before the
    // comparison.
    val nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return nightMode == Configuration.UI_MODE_NIGHT_YES
}

fun Context.createNotificationChannels() {
    Channel.values().forEach { channel ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // Remove the legacy main channel before creating the current ones
                notificationManager
                    .deleteNotificationChannel("com.lorvolor.dailyhoroscope.notification.channel.main")
                // The channel id is the enum constant name, so renaming a constant creates a new
                // channel; a null importance falls back to the default.
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        channel.name,
                        channel.displayName,
                        channel.importance ?: NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            } catch (e: Throwable) {
                // A failure is only logged, and the remaining channels are still tried.
                KotlinLogging.logger {}.warn(e) { "Something goes wrong with channel creation" }
            }
        }
    }
}
