/*
 * On each id list, works out a scroll position and sends it to the view model's one-off events as
 * ScrollToPosition.
 */
package com.lorvolor.dailyhoroscope.horoscope

import com.bravovel.soltetra.server.Period
import kotlinx.coroutines.flow.FlowCollector

class ScrollPositionCollector(private val viewModel: HoroscopeViewModel, private val periods: Array<Period>) : FlowCollector<List<Long>> {

    override suspend fun emit(horoscopeIds: List<Long>) {
        // An empty list scrolls to zero without calling the service; otherwise the configured
        // periods are fetched again to compute the position.
        val position = if (horoscopeIds.isEmpty()) {
            0
        } else {
            viewModel.calculateActualPosition(viewModel.horoscopeService.getHoroscopes(periods))
        }
        viewModel.oneOffEvents.send(ScrollToPosition(position))
    }
}
