/*
 * Contract for observing the list of astrologers as a Flow.
 */
package com.lorvolor.dailyhoroscope.more.astrologers

import kotlinx.coroutines.flow.Flow

interface AstrologerService {
    fun observeActual(): Flow<List<Astrologer>>
}
