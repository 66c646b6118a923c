/*
 * Reducer that leaves the state unchanged, whatever the date-picked async result is.
 */
package com.lorvolor.dailyhoroscope.horoscope

import com.airbnb.mvrx.Async

object IgnoreDatePickedResult :
    (HoroscopeState, Async<Any?>) -> HoroscopeState {
    override fun invoke(state: HoroscopeState, async: Async<Any?>): HoroscopeState = state
}
