/*
 * Reducer for the init async Unit result; the state passes through unchanged.
 */
package com.lorvolor.dailyhoroscope.horoscope

import com.airbnb.mvrx.Async

object IgnoreInitResult : (HoroscopeState, Async<Unit>) -> HoroscopeState {
    override fun invoke(state: HoroscopeState, async: Async<Unit>): HoroscopeState = state
}
