/*
 * Wraps an id-list flow so that collecting it skips empty lists, routing each emission through
 * NonEmptyListFilterCollector first.
 */
package com.lorvolor.dailyhoroscope.horoscope

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonEmptyListFilterFlow(private val source: Flow<List<Long>>) : Flow<List<Long>> {

    override suspend fun collect(collector: FlowCollector<List<Long>>) = source.collect(NonEmptyListFilterCollector(collector))
}
