/*
 * Room access for stored banners. Inserts skip rows whose id already exists, so syncDate and
 * redirectDate set on an earlier row survive re-insertion, and the update queries stamp each date
 * only once.
 */
package com.lorvolor.dailyhoroscope.banner

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.time.Instant
import kotlinx.coroutines.flow.Flow

@Dao
abstract class BannerDao {

    // Create

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    internal abstract suspend fun insert(banners: List<BannerEntity>)

    // Read

    @Query("SELECT * FROM banners ORDER BY id ASC")
    abstract fun observeActualBanners(): Flow<List<BannerEntity>>

    // Update
    @Query("Update banners set syncDate = :date where id = :id and syncDate is null")
    abstract suspend fun markSynced(id: Long, date: Instant)

    /**
     * Like markSynced, writes the date only while it is still null, so a repeated redirect keeps
     * the first timestamp.
     */
    @Query("Update banners set redirectDate = :date where id = :id and redirectDate is null")
    abstract suspend fun redirectBanner(id: Long, date: Instant)

    @Query("SELECT * FROM banners WHERE redirectDate IS NOT NULL LIMIT 1")
    abstract fun observeRedirectBanners(): Flow<RedirectBanner>

    @Query("SELECT * FROM banners")
    abstract suspend fun getAllBanners(): List<BannerEntity>

    /**
     * Example: with ids {1, 2}, row 3 is deleted, row 1 is deleted if it was synced but never
     * redirected, and row 2 is kept if it was redirected.
     */
    @Query("DELETE FROM banners WHERE (syncDate is not null and redirectDate is null) or id not in (:ids)")
    abstract suspend fun deleteBanners(ids: Set<Long>)

}
