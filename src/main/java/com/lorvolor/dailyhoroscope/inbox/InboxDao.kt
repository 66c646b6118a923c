package com.lorvolor.dailyhoroscope.inbox

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.time.Instant
import kotlinx.coroutines.flow.Flow

@Dao
abstract class InboxDao {
    /**
     * REPLACE swaps the whole row, so readLocally comes from the passed entity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(messages: List<InboxEntity>)

    /**
     * Newest first; messages the server deleted are left out.
     */
    @Query("SELECT * FROM InboxEntity WHERE deleteDate IS NULL ORDER BY dateOfPost DESC")
    abstract fun observeInboxItems(): Flow<List<InboxItem>>

    @Query("SELECT COUNT(*) FROM InboxEntity WHERE deleteDate IS NULL AND readDate IS NULL AND readLocally IS NULL")
    abstract fun observeUnreadCount(): Flow<Int>

    /**
     * Only the first local read is kept; messages the server already counts as read stay as they are.
     */
    @Query("UPDATE InboxEntity SET readLocally = :instant WHERE id IN (:ids) AND readLocally IS NULL AND readDate IS NULL")
    abstract suspend fun markReadLocally(ids: List<String>, instant: Instant)

    /**
     * Local reads the server has not confirmed yet.
     */
    @Query("SELECT id, readLocally FROM InboxEntity WHERE readLocally IS NOT NULL AND readDate IS NULL")
    internal abstract fun findUnSyncedReads(): Flow<List<LocalRead>>

    /**
     * The local read time becomes the read date, which takes the message out of findUnSyncedReads.
     */
    @Query("UPDATE InboxEntity SET readDate = readLocally WHERE id IN (:ids) AND readLocally IS NOT NULL")
    abstract suspend fun markReadSynced(ids: List<String>)

    @Query("DELETE FROM InboxEntity")
    abstract suspend fun deleteAllData()
}
