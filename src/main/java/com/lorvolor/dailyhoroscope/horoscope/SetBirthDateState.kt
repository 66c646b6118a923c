/*
 * Reducer that copies the state with the given birth date, which may be null.
 */
package com.lorvolor.dailyhoroscope.horoscope

import java.time.LocalDate

class SetBirthDateState(private val birthDate: LocalDate?) : (HoroscopeState) -> HoroscopeState {
    override fun invoke(state: HoroscopeState): HoroscopeState = state.copy(birthDate = birthDate)
}
