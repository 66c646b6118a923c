/*
 * Room data access object over three tables: chart placements, chart readings and share facts.
 * Observing queries return Flows that re-emit whenever their tables change, and suspend updates
 * flip the like, read and sync flags. Syncing follows a find-then-mark order: callers read
 * unsynced rows through the find queries, then mark those rows synced by id, reading order or
 * timestamp. deleteAllData clears all three tables in one transaction.
 */
package com.bravovel.soltetra.birthchart

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import java.time.Instant
import kotlinx.coroutines.flow.Flow

@Dao
abstract class BirthChartDao {

    @Transaction
    @Query("SELECT * FROM birth_chart_table")
    internal abstract fun observeData(): Flow<List<BirthChartEntity>>

    /**
     * If no row has this id, nothing changes and no error is raised.
     */
    @Query("UPDATE birth_chart_table SET is_liked = 1 WHERE id = :id")
    internal abstract suspend fun like(id: Long)

    @Query("UPDATE birth_chart_table SET is_liked = 0 WHERE id = :id")
    internal abstract suspend fun dislike(id: Long)

    /**
     * A null is_liked means the row was never rated, so only liked or disliked rows still waiting
     * to sync are returned.
     */
    @Query("SELECT * FROM birth_chart_table WHERE is_synced = 0 AND is_liked IS NOT NULL")
    internal abstract fun findUnSyncedLikes(): Flow<List<BirthChartLike>>

    /**
     * REPLACE deletes any row with an equal primary key and inserts the new one, so saving again
     * overwrites rather than fails.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract suspend fun saveBirthChart(chart: List<BirthChartEntity>)

    @Query("DELETE FROM birth_chart_table")
    internal abstract suspend fun removeAllChartEntities()

    @Query("UPDATE birth_chart_table SET is_synced = 1 WHERE id in (:ids)")
    internal abstract suspend fun syncLike(ids: List<Long>)

    @Query("UPDATE birth_chart_table SET is_consumed = 1, consumed_at = :consumedAt WHERE id = :id")
    internal abstract suspend fun markConsumed(id: Long, consumedAt: Instant)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract suspend fun saveBirthChartReadings(list: List<BirthChartReadingEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract suspend fun saveBirthChartShareFact(fact: BirthChartShareFactEntity)

    /**
     * Matches synced_at exactly; instants are stored as epoch milliseconds, so the marker must
     * equal the stored value to the millisecond.
     */
    @Query("UPDATE birth_chart_share_fact_table SET is_synced = 1 WHERE synced_at = :syncedAt")
    internal abstract suspend fun syncShareFact(syncedAt: Instant)

    /**
     * is_read sorts 0 before 1, so unread readings come first, each group ordered by
     * chart_reading_order.
     */
    @Transaction
    @Query("SELECT * FROM birth_chart_reading_table ORDER BY is_read, chart_reading_order")
    internal abstract fun observeReadings(): Flow<List<BirthChartReadingEntity>>

    @Query("DELETE FROM birth_chart_reading_table")
    internal abstract suspend fun removeAllReadings()

    @Query("DELETE FROM birth_chart_share_fact_table")
    internal abstract suspend fun removeAllSyncShareFact()

    /**
     * LIMIT 1 makes this emit at most one pending fact, or null when none is unsynced.
     */
    @Query("SELECT * FROM birth_chart_share_fact_table WHERE is_synced = 0 LIMIT 1")
    internal abstract fun findUnSyncedShareFacts(): Flow<BirthChartShareFactEntity?>

    @Query(
        "SELECT * FROM birth_chart_reading_table WHERE is_read = 1 AND is_synced = 0 AND consumed_at is NOT NULL"
    )
    internal abstract fun findUnSyncedReadFacts(): Flow<List<BirthChartLocalRead>>

    /**
     * Readings consumed after currentClientDate stay unsynced, so they are picked up by a later sync.
     */
    @Query("UPDATE birth_chart_reading_table SET is_synced = 1 WHERE chart_reading_order in (:readingIds) AND is_synced = 0 AND consumed_at is NOT NULL AND consumed_at <= :currentClientDate")
    internal abstract suspend fun markSyncedReadFacts(readingIds: List<Long>, currentClientDate: Instant)

    @Query("SELECT count(*) FROM birth_chart_reading_table WHERE is_read = 0")
    internal abstract fun observeUnreadCount(): Flow<Int>

    /**
     * Open so Room can override it with a transactional wrapper; all three deletes commit together
     * or none do.
     */
    @Transaction
    open suspend fun deleteAllData() {
        removeAllChartEntities()
        removeAllReadings()
        removeAllSyncShareFact()
    }
}
