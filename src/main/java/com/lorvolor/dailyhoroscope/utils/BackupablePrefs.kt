package com.lorvolor.dailyhoroscope.utils

import android.content.SharedPreferences
import splitties.preferences.BoolPref
import splitties.preferences.Preferences
import splitties.preferences.StringOrNullPref

/**
 * Stored in its own file "soltetra_dh_backup_data", separate from DefaultPrefs; every key defaults to
 * null or false.
 */
object BackupablePrefs : Preferences("soltetra_dh_backup_data") {
  val preferences: SharedPreferences = prefs

  var cuids by StringOrNullPref(this, "cuids", null)

  var alternativeIds by StringOrNullPref(this, "alternativeIds", null)

  var cuidSynced by BoolPref(this, "cuidSynced", false)

  var ruuid by StringOrNullPref(this, "ruuid", null)
}
