/*
 * Holds one immutable snapshot of app configuration flags, question counters and modes.
 */
package com.lorvolor.dailyhoroscope

import com.bravovel.soltetra.server.ApplicationSettings
import java.time.Instant

/**
 * The message and its timestamp are nullable, and some modes are plain Int ids while others use
 * ApplicationSettings types.
 */
data class AppConfig(
    val eligibleHoroscopes: Boolean,
    val eligibleQuotes: Boolean,
    val questionsAvailable: Int,
    val questionsAvailableMessage: String?,
    val questionsAvailableMessageTimestamp: Instant?,
    val profileFillMode: Int,
    val needsCheckProfileBeforeEnteringQuestion: Boolean,

    val birthPlaceSearchOn: Boolean,
    val birthPlaceSearchMode: Int,

    val birthChartMode: ApplicationSettings.BirthChartMode,
    val showIdeasQtyBadge: Boolean,
    val facebookOn: Boolean,
    val horoscopeMode: ApplicationSettings.HoroscopeMode,
    val rateRequestMode: ApplicationSettings.RateRequestMode
)
