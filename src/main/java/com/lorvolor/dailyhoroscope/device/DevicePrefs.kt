/*
 * Persists device identity, locale, push and sync values in the SharedPreferences file
 * "device_prefs" through splitties property delegates. Every read or write of a property goes
 * straight to that file. TimeZoneChangeReceiver writes timeZone and updateTimestamp together.
 */
package com.lorvolor.dailyhoroscope.device

import android.content.SharedPreferences
import java.util.TimeZone
import splitties.preferences.IntPref
import splitties.preferences.LongPref
import splitties.preferences.Preferences
import splitties.preferences.StringOrNullPref
import splitties.preferences.StringPref

object DevicePrefs : Preferences("device_prefs") {
  var applicationVersion: String? by StringOrNullPref(this, "applicationVersion", null)
  var pushToken: String? by StringOrNullPref(this, "pushToken", null)
  var deviceId: String? by StringOrNullPref(this, "deviceId", null)
  var deviceSecondaryId: String? by StringOrNullPref(this, "deviceSecondaryId", null)
  var osLocale: String? by StringOrNullPref(this, "osLocale", null)
  var uiLanguage: String? by StringOrNullPref(this, "uiLanguage", null)
  /**
   * The default is taken from TimeZone.getDefault() when this object is initialized, so an unset
   * key reports the zone that was current at that time.
   */
  var timeZone: String by StringPref(this, "timeZone", TimeZone.getDefault().id)
  /**
   * This stays 0 until a write such as the time zone receiver sets it to epoch milliseconds.
   */
  var updateTimestamp: Long by LongPref(this, "updateTimestamp", 0L)
  var syncedTimestamp: Long by LongPref(this, "syncedTimestamp", 0L)
  var notificationStatus: Int by IntPref(this, "notificationStatus", 0)
  var appStoreCountry: String? by StringOrNullPref(this, "appStoreCountry", null)
  /**
   * This exposes the underlying SharedPreferences so code outside the delegates can read or listen
   * to the same file.
   */
  val preferences: SharedPreferences = prefs
}
