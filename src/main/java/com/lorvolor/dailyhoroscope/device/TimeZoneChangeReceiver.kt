/*
 * Stores the new system time zone in DevicePrefs when Android broadcasts a time zone change, and
 * stamps the time of that change.
 */
package com.lorvolor.dailyhoroscope.device

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.time.Instant
import java.util.TimeZone
import splitties.preferences.edit

class TimeZoneChangeReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    val currentTimeZone = TimeZone.getDefault().id
    // Both checks must pass. Other actions, or a broadcast where the zone matches the stored one,
    // leave the preferences untouched.
    if (intent.action == Intent.ACTION_TIMEZONE_CHANGED && DevicePrefs.timeZone != currentTimeZone) {
      // Both values are written in one edit, so the stored zone and its timestamp change together.
      DevicePrefs.edit {
        timeZone = currentTimeZone
        updateTimestamp = Instant.now().toEpochMilli()
      }
    }
  }
}
