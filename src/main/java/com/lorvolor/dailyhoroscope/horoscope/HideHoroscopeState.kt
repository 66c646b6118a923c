/*
 * State reducer that returns a copy of the state with isVisible set to false.
 */
package com.lorvolor.dailyhoroscope.horoscope

object HideHoroscopeState : (HoroscopeState) -> HoroscopeState {
    override fun invoke(state: HoroscopeState): HoroscopeState = state.copy(isVisible = false)
}
