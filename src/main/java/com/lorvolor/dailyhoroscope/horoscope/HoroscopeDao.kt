/*
 * Room access to stored horoscopes. Lookups, counts and sync queries only see rows with isActual =
 * 1; lookup by id, the deletes and the update statements ignore that flag. Reads, likes and mark
 * removals are recorded locally with a timestamp. Each sync query finds a row whose local date is
 * newer than its matching sync date, or that was never synced. The matching mark*Synced update
 * stamps that sync date, so the row drops out of the next emission.
 */
package com.lorvolor.dailyhoroscope.horoscope

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bravovel.soltetra.server.Period
import java.time.Instant
import kotlinx.coroutines.flow.Flow

@Dao
abstract class HoroscopeDao {
    @Query("SELECT COUNT(*) FROM HoroscopeEntity WHERE isActual = 1 AND localReadDate is NULL")
    abstract fun observeUnreadCount(): Flow<Int>

    @Query("SELECT * FROM HoroscopeEntity WHERE isActual = 1 AND period IN (:periods)")
    internal abstract fun observeActual(vararg periods: Period): Flow<List<HoroscopeEntity>>

    /**
     * Emits at most one row. A read stays pending until readSyncDate is set to a value no older
     * than localReadDate.
     */
    @Query("SELECT * from HoroscopeEntity where isActual = 1 AND localReadDate is not NULL AND (readSyncDate is NULL OR localReadDate > readSyncDate) LIMIT 1")
    internal abstract fun findUnSyncedRead(): Flow<HoroscopeEntity?>

    /**
     * Like and dislike share likeSyncDate, so only the mark column decides which of the two flows
     * emits a pending row.
     */
    @Query("SELECT * from HoroscopeEntity where isActual = 1 AND localLikeDislikeDate is not NULL AND (likeSyncDate is NULL OR localLikeDislikeDate > likeSyncDate) AND mark='LIKE' LIMIT 1")
    internal abstract fun observeUnSyncedLikes(): Flow<LikeDislike?>

    @Query("SELECT * from HoroscopeEntity where isActual = 1 AND localLikeDislikeDate is not NULL AND (likeSyncDate is NULL OR localLikeDislikeDate > likeSyncDate) AND mark='DISLIKE' LIMIT 1")
    internal abstract fun observeUnSyncedDislikes(): Flow<LikeDislike?>

    /**
     * A cleared mark is tracked through its own removeMarkSyncDate, but it is still keyed on
     * localLikeDislikeDate.
     */
    @Query("SELECT * from HoroscopeEntity where isActual = 1 AND localLikeDislikeDate is not NULL AND (removeMarkSyncDate is NULL OR localLikeDislikeDate > removeMarkSyncDate) AND mark IS NULL LIMIT 1")
    internal abstract fun observeUnSyncedRemoveMarkFromContent(): Flow<LikeDislike?>

    @Query("SELECT * FROM HoroscopeEntity WHERE :id = id")
    internal abstract suspend fun findHoroscopeById(id: Long): HoroscopeEntity?

    @Query("SELECT * FROM HoroscopeEntity WHERE isActual = 1")
    internal abstract suspend fun getAllHoroscopes(): List<HoroscopeEntity>

    @Query("SELECT * FROM HoroscopeEntity WHERE isActual = 1 AND mark = 'LIKE' ORDER BY localLikeDislikeDate DESC LIMIT 1")
    internal abstract suspend fun getLastLike(): HoroscopeEntity?

    @Query("SELECT * FROM HoroscopeEntity WHERE isActual = 1 AND mark = 'DISLIKE' ORDER BY localLikeDislikeDate DESC LIMIT 1")
    internal abstract suspend fun getLastDisLike(): HoroscopeEntity?

    @Query("SELECT COUNT(*) > 0 FROM HoroscopeEntity WHERE isActual = 1 AND localReadDate is not NULL AND localReadDate < :date")
    internal abstract suspend fun isTodayReadBeforeDate(date: Instant): Boolean

    /**
     * Returns the number of updated rows, so 0 means no horoscope has that id.
     */
    @Query("UPDATE HoroscopeEntity SET localReadDate = :instant  WHERE :id = id")
    internal abstract suspend fun markConsumed(id: Long, instant: Instant): Int

    @Query("UPDATE HoroscopeEntity SET readSyncDate = :instant  WHERE :id = id")
    internal abstract suspend fun markSyncedRead(id: Long, instant: Instant)

    /**
     * REPLACE deletes and reinserts a row with an existing id, so its local read, mark and sync
     * dates become whatever the passed entity carries.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract suspend fun insertHoroscopes(horoscopeEntities: List<HoroscopeEntity>)

    @Query("DELETE FROM HoroscopeEntity")
    internal abstract suspend fun deleteAllData()

    @Query("DELETE FROM HoroscopeEntity where id in (:ids)")
    internal abstract fun remove(ids: Set<Long>)

    @Query("UPDATE HoroscopeEntity SET localLikeDislikeDate = :instant, mark = 'LIKE' WHERE :id = id")
    internal abstract suspend fun like(id: Long, instant: Instant): Int

    /**
     * Clears the mark and stamps the same date column that like uses, which is what makes
     * observeUnSyncedRemoveMarkFromContent pick the row up.
     */
    @Query("UPDATE HoroscopeEntity SET localLikeDislikeDate = :instant, mark = null WHERE :id = id")
    internal abstract suspend fun removeMarkFromContent(id: Long, instant: Instant)

    @Query("UPDATE HoroscopeEntity SET likeSyncDate = :instant WHERE :id = id")
    internal abstract suspend fun markLikeDislikeSynced(id: Long, instant: Instant)

    @Query("UPDATE HoroscopeEntity SET removeMarkSyncDate = :instant WHERE :id = id")
    internal abstract suspend fun markRemoveMarkFromContentSynced(id: Long, instant: Instant)
}
