/*
 * Reducer that takes an async Unit result and returns the given state unchanged.
 */
package com.lorvolor.dailyhoroscope.horoscope

import com.airbnb.mvrx.Async

object IgnoreHoroscopeVisibleResult :
    (HoroscopeState, Async<Unit>) -> HoroscopeState {
    override fun invoke(state: HoroscopeState, async: Async<Unit>): HoroscopeState =
        state
}
