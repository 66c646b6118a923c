/*
 * Forwards id lists to the wrapped collector only when non-empty, so empty emissions are silently
 * dropped.
 */
package com.lorvolor.dailyhoroscope.horoscope

import kotlinx.coroutines.flow.FlowCollector

class NonEmptyListFilterCollector(private val collector: FlowCollector<List<Long>>) : FlowCollector<List<Long>> {

    override suspend fun emit(value: List<Long>) {
        if (value.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
