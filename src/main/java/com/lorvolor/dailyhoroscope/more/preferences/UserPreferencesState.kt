/*
 * Holds the preferences screen state: the user's reminder details, which @PersistState keeps
 * across process recreation, plus the eligibility flags and horoscope mode taken from app config.
 */
package com.lorvolor.dailyhoroscope.more.preferences

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.bravovel.soltetra.server.ApplicationSettings

data class UserPreferencesState constructor(
    @PersistState val prefsDetails: PreferencesDetails = PreferencesDetails(),
    val eligibleHoroscopes: Boolean = false,
    val eligibleQuotes: Boolean = false,
    val horoscopeMode: ApplicationSettings.HoroscopeMode = ApplicationSettings.HoroscopeMode.YESTERDAY_TODAY_MODE,
) : MavericksState
