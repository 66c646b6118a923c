package com.lorvolor.dailyhoroscope.horoscope

/**
 * Copies the state with showLoading set to true, other fields kept.
 */
object ShowLoadingReducer: (HoroscopeState) -> HoroscopeState {

    override fun invoke(state: HoroscopeState) = state.copy(showLoading = true)
}
