package com.lorvolor.dailyhoroscope.horoscope

/**
 * Copies the state with showUnsportedLangError set to true; TryAgainResetReducer clears it.
 */
object TryAgainEmptyReducer: (HoroscopeState) -> HoroscopeState {

    override fun invoke(state: HoroscopeState) = state.copy(showUnsportedLangError = true)
}
