package com.bravovel.soltetra.customersupport

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

/**
 * Room DAO for support requests; rows with a null sendDate are drafts, and rows with a set
 * sendDate are sent.
 */
@Dao
abstract class CustomerSupportDao {
    @Insert
    internal abstract suspend fun save(request: CustomerSupportRequest): Long

    /**
     * Returns null when there is no unsent row.
     */
    @Query("SELECT * FROM customerSupports WHERE sendDate IS NULL")
    internal abstract suspend fun findDraft(): CustomerSupportRequest?

    @Query("SELECT * FROM customerSupports WHERE sendDate IS NOT NULL ORDER BY sendDate DESC LIMIT 1")
    public abstract suspend fun findLatestSentRequest(): CustomerSupportRequest?

    @Update
    public abstract suspend fun update(request: CustomerSupportRequest)
}
