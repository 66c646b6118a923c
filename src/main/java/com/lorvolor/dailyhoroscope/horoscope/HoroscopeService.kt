/*
 * Horoscope storage and reading-state contract: suspend queries and by-id marks, plus Flows
 * observing actual horoscopes, unread count and like events.
 */
package com.lorvolor.dailyhoroscope.horoscope

import com.bravovel.soltetra.server.Period
import java.time.Instant
import kotlinx.coroutines.flow.Flow

interface HoroscopeService {
    suspend fun getHoroscopes(periods: Array<out Period>): List<Horoscope>
    /**
     * Takes periods as vararg, while getHoroscopes takes an array.
     */
    fun observeActual(vararg periods: Period): Flow<List<Horoscope>>
    fun observeUnreadCount(): Flow<Int>
    fun observeLikeFact(): Flow<Long>
    suspend fun getLastLikeDate(): Instant?
    suspend fun getLastDislikeDate(): Instant?
    suspend fun isTodayReadBeforeDate(date: Instant): Boolean
    suspend fun like(id: Long): Int
    suspend fun consume(id: Long): Int
    suspend fun removeMarkFromContent(id: Long)
}
