package com.lorvolor.dailyhoroscope.horoscope

/**
 * Copies the state with showUnsportedLangError set to false, undoing TryAgainEmptyReducer.
 */
object TryAgainResetReducer: (HoroscopeState) -> HoroscopeState {

    override fun invoke(state: HoroscopeState) = state.copy(showUnsportedLangError = false)
}
