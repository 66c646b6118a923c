/*
 * Tracks launch history in the default shared preferences: first install time, the time of the
 * latest version change, the last two start times and a start count. INITIAL_TIME marks a date as
 * never set. setLastStartDate runs per start; migrate imports values in one blocking write and
 * sets a one-shot flag that protects the imported previous start date.
 */
package com.lorvolor.dailyhoroscope.utils

import android.content.SharedPreferences
import java.time.Instant
import splitties.preferences.BoolPref
import splitties.preferences.DefaultPreferences
import splitties.preferences.IntPref
import splitties.preferences.LongPref
import splitties.preferences.StringPref
import splitties.preferences.edit

object DefaultPrefs : DefaultPreferences() {
  private var installDateRaw by LongPref(this, "installDate", INITIAL_TIME)

  private var installOrUpdateDateRaw by LongPref(this, "installOrUpdateDate", INITIAL_TIME)

  private var lastAppVersion by StringPref(this, "installAppVersion", "none")

  private var previousStartDateRaw by LongPref(this, "previousStartDate", INITIAL_TIME)

  private var lastStartDateRaw by LongPref(this, "lastStartDate", INITIAL_TIME)

  var activationCount by IntPref(this, "activationCount", 0)

  private var migrated by BoolPref(this, "migrated", false)

  val preferences: SharedPreferences = prefs

  fun migrate(
    migratedInstallDateRaw: Long,
    migratedInstallOrUpdateDateRaw: Long,
    migratedLastAppVersion: String,
    migratedPreviousStartDateRaw: Long?,
    migratedLastStartDateRaw: Long,
    migratedActivationCount: Int
  ) {
    edit(blocking = true) {
      installDateRaw = migratedInstallDateRaw
      installOrUpdateDateRaw = migratedInstallOrUpdateDateRaw
      lastAppVersion = migratedLastAppVersion
      // A previous start date already stored wins over the imported one; a null import leaves it
      // unset.
      if (previousStartDateRaw == INITIAL_TIME) {
        previousStartDateRaw = migratedPreviousStartDateRaw ?: INITIAL_TIME
      }
      lastStartDateRaw = migratedLastStartDateRaw
      activationCount = migratedActivationCount
      migrated = true
    }
  }

  fun setLastStartDate(date: Instant, appVersion: String) {
    val dateMillis = date.toEpochMilli()
    // Written asynchronously, unlike the blocking edit in migrate.
    edit {
      if (installDateRaw == INITIAL_TIME) {
        installDateRaw = dateMillis
      }
      if (lastStartDateRaw != INITIAL_TIME) {
        // Right after migrate, the start being replaced is the imported one, so the flag is
        // cleared instead of shifting it. For example, after migrate and then starts at T1 and T2,
        // previous keeps the imported value after T1 and becomes T1 after T2.
        if (migrated) {
          migrated = false
        } else {
          previousStartDateRaw = lastStartDateRaw
        }
      }
      // A version change, including the first run against the "none" default, moves
      // installOrUpdateDate to this start.
      if (lastAppVersion != appVersion) {
        installOrUpdateDateRaw = dateMillis
        lastAppVersion = appVersion
      }
      lastStartDateRaw = dateMillis
      activationCount += 1
    }
  }

  fun installDate(): Instant {
    return Instant.ofEpochMilli(installDateRaw)
  }

  fun installOrUpdateDate(): Instant {
    return Instant.ofEpochMilli(installOrUpdateDateRaw)
  }

  fun previousStartDate(): Instant? {
    // Returns null until a previous start has been stored.
    return previousStartDateRaw.takeIf { it != INITIAL_TIME }?.let(Instant::ofEpochMilli)
  }

  fun lastStartDate(): Instant {
    return Instant.ofEpochMilli(lastStartDateRaw)
  }
}
