/*
 * Lists the notification channels, each with a display name, a NotificationCompat category and an
 * importance that is null below Android N (API 24).
 */
package com.lorvolor.dailyhoroscope.notification

import android.app.NotificationManager.IMPORTANCE_DEFAULT
import android.app.NotificationManager.IMPORTANCE_LOW
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES.N
import androidx.core.app.NotificationCompat

enum class Channel(val displayName: String, val category: String, val importance: Int?) {
    /**
     * DEFAULT uses default importance and HOROSCOPE uses low importance, both only from N onward.
     */
    DEFAULT("Messages", NotificationCompat.CATEGORY_MESSAGE, if (VERSION.SDK_INT >= N) IMPORTANCE_DEFAULT else null),
    HOROSCOPE("Horoscopes", NotificationCompat.CATEGORY_RECOMMENDATION, if (VERSION.SDK_INT >= N) IMPORTANCE_LOW else null)
}
