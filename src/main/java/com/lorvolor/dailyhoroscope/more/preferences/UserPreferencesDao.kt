/*
 * Room access to the user_preferences table: reads push settings, writes them with a change stamp,
 * and tracks sync with a server. Edits go through updatePreferencesWithChangeMark to move
 * changed_time, markSynced stamps synced_time, and findUnSyncedPreferences reports rows changed
 * after the last sync.
 */
package com.lorvolor.dailyhoroscope.more.preferences

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import java.time.Instant
import java.time.LocalTime

import kotlinx.coroutines.flow.Flow

/**
 * Every time local state changes, we have to update changedTime. Whenever we was able to post all changes
 * to server, we set synced time
 **/

@Dao
abstract class UserPreferencesDao {

    /**
     * Aliases map the columns onto PreferencesDetails fields; there is no WHERE clause and the
     * result is non-null, so the table is read as one row.
     */
    @Query("""
        WITH UP AS (SELECT 1)
        SELECT user_id, want_to_receive_morning_push as wantToReceiveTodaysHoroscopePush, morning_push_time as todaysHoroscopePreferredRemindTime, 
        want_to_receive_night_push as wantToReceiveTomorrowsHoroscopePush, night_push_time as tomorrowsHoroscopePreferredRemindTime from user_preferences
    """)
    abstract suspend fun getPreferencesDetails(): PreferencesDetails

    /**
     * Both writes share one transaction, so new values are never committed without a fresh
     * changed_time for unsynced detection.
     */
    @Transaction
    open suspend fun updatePreferencesWithChangeMark(
            wantToReceiveHoroscopePush: Boolean,
            horoscopePreferredRemindTime: LocalTime,
            wantToReceiveTodaysHoroscopePush: Boolean,
            wantToReceiveTomorrowsHoroscopePush: Boolean,
            todaysHoroscopePreferredRemindTime: LocalTime,
            tomorrowsHoroscopePreferredRemindTime: LocalTime
    ) {
        updatePreferences(
                wantToReceiveHoroscopePush,
                horoscopePreferredRemindTime, wantToReceiveTodaysHoroscopePush, wantToReceiveTomorrowsHoroscopePush,
                todaysHoroscopePreferredRemindTime, tomorrowsHoroscopePreferredRemindTime
        )
        markChanged(Instant.now())
    }

    /**
     * With no WHERE clause every row is updated, and version rises by one per call.
     */
    @Transaction
    @Query("""
        update user_preferences set want_to_receive_morning_push = :wantToReceiveHoroscopePush,
            morning_push_time = :horoscopePreferredRemindTime,
            want_to_receive_morning_push = :wantToReceiveTodaysHoroscopePush,
            want_to_receive_night_push = :wantToReceiveTomorrowsHoroscopePush,
            morning_push_time = :todaysHoroscopePreferredRemindTime,
            night_push_time = :tomorrowsHoroscopePreferredRemindTime,
            version = version + 1
    """)
    abstract suspend fun updatePreferences(
            wantToReceiveHoroscopePush: Boolean,
            horoscopePreferredRemindTime: LocalTime,
            wantToReceiveTodaysHoroscopePush: Boolean,
            wantToReceiveTomorrowsHoroscopePush: Boolean,
            todaysHoroscopePreferredRemindTime: LocalTime,
            tomorrowsHoroscopePreferredRemindTime: LocalTime
    )

    /**
     * Protected, so changed_time is only stamped through updatePreferencesWithChangeMark.
     */
    @Transaction
    @Query("""
        update user_preferences set changed_time=:date
    """)
    protected abstract suspend fun markChanged(date: Instant)

    // this is to be used by the  system
    @Transaction
    @Query("""
        update user_preferences set synced_time=:time
    """)
    /**
     * A time not earlier than changed_time makes the row stop matching findUnSyncedPreferences.
     */
    internal abstract suspend fun markSynced(time: Instant)

    /**
     * A null synced_time falls back to zero, so a never-synced row with changed_time T still
     * matches (T > 0); as a Flow, the query re-runs when the table changes.
     */
    @Transaction
    @Query("""
        select * from user_preferences where changed_time > coalesce(synced_time,cast(0 as datetime))
    """)
    internal abstract fun findUnSyncedPreferences(): Flow<UserPreferences>
}
