/*
 * Builds a log message that names the unrecognised horoscope mode through its string form.
 */
package com.lorvolor.dailyhoroscope.horoscope

import com.bravovel.soltetra.server.ApplicationSettings

class UnknownHoroscopeModeMessage(private val horoscopeMode: ApplicationSettings.HoroscopeMode) : () -> String {
    override fun invoke(): String = "Unknown horoscope mode: $horoscopeMode"
}
