/*
 * Mavericks state for the horoscope screen; every field has a default, so the no-argument
 * constructor gives an empty list and position zero.
 */
package com.lorvolor.dailyhoroscope.horoscope

import com.airbnb.mvrx.MavericksState
import java.time.LocalDate

data class HoroscopeState(
    val horoscopes: List<Horoscope> = emptyList(),
    val needWarningOnProfileIcon: Boolean = false,
    val canShowBanner: Boolean = false,
    val needShowBanner: Boolean = false,
    val tryAgainButtonEnabled: Boolean = true,
    val birthDate: LocalDate? = null,
    val isEmptyHoroscope: Boolean = false,
    val actualPosition: Int = 0,
) : MavericksState
