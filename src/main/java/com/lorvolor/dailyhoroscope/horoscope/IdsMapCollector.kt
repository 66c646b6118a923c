/*
 * Passes each horoscope list downstream as its ids, keeping the same order and any duplicates.
 */
package com.lorvolor.dailyhoroscope.horoscope

import kotlinx.coroutines.flow.FlowCollector

class IdsMapCollector(private val collector: FlowCollector<List<Long>>) : FlowCollector<List<Horoscope>> {

    override suspend fun emit(value: List<Horoscope>) {
        collector.emit(value.map { it.id })
    }
}
