/*
 * Wraps a horoscope-list flow so that collecting it yields id lists, mapping every emission
 * through IdsMapCollector.
 */
package com.lorvolor.dailyhoroscope.horoscope

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IdsMapFlow(private val source: Flow<List<Horoscope>>) : Flow<List<Long>> {

    override suspend fun collect(collector: FlowCollector<List<Long>>) = source.collect(IdsMapCollector(collector))
}
