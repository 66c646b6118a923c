/*
 * Reducer that takes an async Job result and returns the given state untouched, for any result
 * status.
 */
package com.lorvolor.dailyhoroscope.horoscope

import com.airbnb.mvrx.Async
import kotlinx.coroutines.Job

object IgnoreHoroscopeInvisibleResult :
    (HoroscopeState, Async<Job>) -> HoroscopeState {
    override fun invoke(state: HoroscopeState, async: Async<Job>): HoroscopeState =
        state
}
