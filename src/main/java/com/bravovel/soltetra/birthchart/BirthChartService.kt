/*
 * Contract for the birth chart feature: it streams charts, readings and the unread count, and
 * offers suspend actions keyed by reading id to like, dislike, consume or share a reading, plus a
 * badge reset.
 */
package com.bravovel.soltetra.birthchart

import kotlinx.coroutines.flow.Flow

interface BirthChartService {

    fun observeBirthChart(): Flow<List<BirthChartEntity>>
    fun observeBirthChartReading(): Flow<List<BirthChartReadingEntity>>
    fun observeUnreadCount(): Flow<Int>

    suspend fun dislikeBirthChart(readingId: Long)
    suspend fun likeBirthChart(readingId: Long)

    suspend fun consume(readingId: Long)

    suspend fun shareBirthChart(readingId: Long, sharingPackage: String)

    suspend fun resetBadgePlusOne()
}
