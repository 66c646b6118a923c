package com.lorvolor.dailyhoroscope.horoscope

object ShowLoadingReducer: (HoroscopeState) -> HoroscopeState {

    /**
     * Only showLoading changes, so applying this twice is harmless.
     */
    override fun invoke(setState: HoroscopeState) = setState.copy(showLoading = true)
}
