/*
 * Supplies the fixed log text for starting a horoscope read.
 */
package com.lorvolor.dailyhoroscope.horoscope

object StartReadHoroscopeMessage : () -> String {
    override fun invoke(): String = "Start read horoscope"
}
