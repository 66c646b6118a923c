/*
 * An event that carries date bounds; the default maxDate is read from the clock each time an
 * instance is built, not once.
 */
package com.lorvolor.dailyhoroscope.horoscope

import java.time.LocalDate

data class PickDate(
    val startDate: LocalDate = LocalDate.of(1990, 1, 1),
    val maxDate: LocalDate = LocalDate.now(),
    val minDate: LocalDate = LocalDate.of(1900, 1, 1),
) : HoroscopeOneOffEvent()
