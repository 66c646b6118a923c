/*
 * Turns each emitted horoscope list into a loaded-state reducer for the view model, flagging
 * whether any entry has the TODAY period.
 */
package com.lorvolor.dailyhoroscope.horoscope

import com.bravovel.soltetra.server.Period
import kotlinx.coroutines.flow.FlowCollector

class HoroscopesCollector(private val viewModel: HoroscopeViewModel) : FlowCollector<List<Horoscope>> {

    override suspend fun emit(value: List<Horoscope>) {
        val hasToday = value.find { it.period == Period.TODAY } != null
        viewModel.setState(HoroscopesLoadedReducer(value, hasToday))
    }
}
