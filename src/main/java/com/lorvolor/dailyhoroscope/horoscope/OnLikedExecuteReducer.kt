/*
 * Reducer for the like execution; leaves the state untouched regardless of the Async value.
 */
package com.lorvolor.dailyhoroscope.horoscope

import com.airbnb.mvrx.Async

object OnLikedExecuteReducer: (HoroscopeState, Async<Unit>) -> HoroscopeState {

    override fun invoke(state: HoroscopeState, async: Async<Unit>) = state
}
