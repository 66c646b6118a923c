/*
 * Reads and writes the device id string in the app's default SharedPreferences, resolving the
 * preferences from the stored Context on each call.
 */
package com.lorvolor.dailyhoroscope.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class SharedPreferencesUtil {

  private static final String DEVICE_ID = "device_id";


  private final Context context;

  public SharedPreferencesUtil(final Context context) {
    this.context = context;
  }

  private SharedPreferences getPreferences() {
    return PreferenceManager.getDefaultSharedPreferences(context);
  }

  public String getCurrentDeviceId() {
    // Returns null until an id has been stored.
    return getPreferences().getString(DEVICE_ID, null);
  }

  void setCurrentDeviceId(String deviceId) {
    final SharedPreferences prefs = getPreferences();
    final SharedPreferences.Editor editor = prefs.edit();
    editor.putString(DEVICE_ID, deviceId);
    // apply() updates memory at once and writes to disk in the background.
    editor.apply();
  }
}
