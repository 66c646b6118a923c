/*
 * Keeps two boolean flags, each false until set, in the soltetra_profile_state preferences file,
 * and also exposes that SharedPreferences directly.
 */
package com.lorvolor.dailyhoroscope.customer

import android.content.SharedPreferences
import splitties.preferences.BoolPref
import splitties.preferences.Preferences

object ProfilePrefs : Preferences("soltetra_profile_state") {
    var isProfileWasComplete by BoolPref("isProfileWasComplete", false)
    var isProfileWasOpen by BoolPref("isProfileWasOpen", false)

    val preferences: SharedPreferences = prefs
}
