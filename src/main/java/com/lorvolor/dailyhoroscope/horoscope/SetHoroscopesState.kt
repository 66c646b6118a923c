/*
 * Reducer that replaces the horoscope list and the banner flag in a copy of the state, keeping the
 * other fields.
 */
package com.lorvolor.dailyhoroscope.horoscope

class SetHoroscopesState(
    private val horoscopes: List<Horoscope>,
    private val canShowBanner: Boolean
) : (HoroscopeState) -> HoroscopeState {
    override fun invoke(state: HoroscopeState): HoroscopeState =
        state.copy(horoscopes = horoscopes, canShowBanner = canShowBanner)
}
