/*
 * Keeps two nullable API strings in the "soltetra_dh_api" preference file, both null until set.
 */
package com.lorvolor.dailyhoroscope

import splitties.preferences.Preferences
import splitties.preferences.StringOrNullPref

internal object ApiPrefs : Preferences("soltetra_dh_api") {
    var authToken by StringOrNullPref(this, "authToken", null)

    var continuationToken by StringOrNullPref(this, "continuationToken", null)
}
