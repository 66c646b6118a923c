/*
 * Room queries over rating facts and offers to rate the app. The manager reads the latest fact and
 * the latest accepted fact. The two Flow queries emit rows whose synced column is still below
 * their date, and the mark methods stamp those rows.
 */
package com.lorvolor.dailyhoroscope.apprate

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.time.Instant
import kotlinx.coroutines.flow.Flow

@Dao
abstract class AppRateDao {

    @Query("SELECT * from AppRateFact order by rateDate DESC Limit 1")
    abstract suspend fun findLastRateFact(): AppRateFact?

    @Query("SELECT * from AppRateFact where rateAccepted = 1 order by rateDate DESC Limit 1")
    abstract suspend fun findLastAcceptRateFact(): AppRateFact?

    @Query("SELECT * from AppRateFact where appVersion = :appVersion and rateAccepted = 1 Limit 1")
    abstract suspend fun hasAcceptRateOnCurrentVersion(appVersion: String): AppRateFact?

    @Query("SELECT * from AppRateFact where synced < rateDate")
    abstract fun observeUnSyncedRate(): Flow<AppRateFact>

    /**
     * Stamps only the fact whose rateDate equals date, so synced < rateDate no longer holds for
     * it.
     */
    @Query("UPDATE AppRateFact set synced = :date where rateDate = :date")
    abstract suspend fun markRateSynced(date: Instant)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(rate: AppRateFact)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun addOfferToRateApp(rate: OfferToRateApp)

    @Query("SELECT date from OfferToRateApp where synced < date")
    abstract fun observeUnSyncedOfferToRateApp(): Flow<Instant>

    /**
     * Marks every offer up to date at once: with offers at 5 and 8, passing 8 sets both synced to
     * 8.
     */
    @Query("UPDATE OfferToRateApp set synced = :date where date <= :date")
    abstract fun markOfferToRateAppSynced(date: Instant)

}
