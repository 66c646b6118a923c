/*
 * Persists AppConfig-related values in the "app_config" SharedPreferences file, one typed delegate
 * per key, and exposes the backing preferences. An empty store returns each delegate's default.
 */
package com.lorvolor.dailyhoroscope

import android.content.SharedPreferences
import splitties.preferences.BoolPref
import splitties.preferences.IntPref
import splitties.preferences.LongPref
import splitties.preferences.Preferences
import splitties.preferences.StringOrNullPref
import splitties.preferences.StringPref

object AppConfigPrefs : Preferences("app_config"){
    var eligibleHoroscopes by BoolPref(this, "eligibleHoroscopes", false)

    var eligibleQuotes by BoolPref(this, "eligibleQuotes", false)

    var questionsAvailable by IntPref(this, "questionsAvailable", 0)

    var questionsAvailableMessage by StringOrNullPref(this, "questionsAvailableMessage", null)

    /**
     * Stored as epoch-style Long with 0L meaning unset, while AppConfig holds a nullable Instant.
     */
    var questionsAvailableMessageTimestamp by LongPref(this, "questionsAvailableMessageTimestamp", 0L)

    /**
     * Defaults to the id of ProfileFillMode.AllFieldsRequired.
     */
    var profileFillMode by IntPref(this, "profileFillMode", ProfileFillMode.AllFieldsRequired.id)

    var needsCheckProfileBeforeEnteringQuestion by BoolPref(this, "needsCheckProfileBeforeEnteringQuestion", true)

    var birthPlaceSearchOn by BoolPref(this, "birthPlaceSearchOn", false)

    var birthPlaceSearchMode by IntPref(this, "birthPlaceSearchMode", 1)

    /**
     * Kept as an Int id, whereas AppConfig types this as ApplicationSettings.BirthChartMode.
     */
    var birthChartMode by IntPref(this, "birthChartMode", 0)

    var showIdeasQtyBadge by BoolPref(this, "showIdeasQtyBadge", false)

    var facebookOn by BoolPref(this, "facebookOn", false)

    /**
     * Kept as a name string, defaulting to "YESTERDAY_TODAY_MODE".
     */
    var horoscopeMode by StringPref(this, "horoscopeMode", "YESTERDAY_TODAY_MODE")

    var rateRequestMode by IntPref(this, "rateRequestMode", 0)

    /**
     * Gives module code the same SharedPreferences the delegates read and write.
     */
    internal val preferences: SharedPreferences = prefs
}
