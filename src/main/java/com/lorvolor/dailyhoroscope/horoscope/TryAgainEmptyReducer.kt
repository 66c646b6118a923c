package com.lorvolor.dailyhoroscope.horoscope

object TryAgainEmptyReducer: (HoroscopeState) -> HoroscopeState {

    /**
     * Only sets showUnsportedLangError; every other field is copied as it is.
     */
    override fun invoke(setState: HoroscopeState) = setState.copy(showUnsportedLangError = true)
}
