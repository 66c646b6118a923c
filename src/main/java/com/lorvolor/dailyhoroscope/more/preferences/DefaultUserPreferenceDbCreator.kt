/*
 * Seeds the UserPreferences table when the database is created by writing one row, built from
 * PreferencesDetails defaults, with key 0 and the epoch as its sync date.
 */
package com.lorvolor.dailyhoroscope.more.preferences

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lorvolor.dailyhoroscope.room.DbConverters
import com.lorvolor.dailyhoroscope.room.DbCreateListener
import java.time.Instant
import mu.KotlinLogging

object DefaultUserPreferenceDbCreator : DbCreateListener {
    private val log = KotlinLogging.logger {}

    override fun onPostCreate(db: SupportSQLiteDatabase) {
        val cv = ContentValues()
        val default = PreferencesDetails()
        // Key 0 matches the UserPreferences entity's default syntheticId, so this is the single
        // row that entity reads.
        cv.put("syntheticId", 0)
        // changeDate is never put, so in the new row it stays null, as the nullable field allows.
        cv.put("syncDate", DbConverters.fromInstant(Instant.EPOCH))
        cv.put("wantToReceiveHoroscopePush", default.wantToReceiveHoroscopePush)
        cv.put("horoscopePreferredRemindTime", DbConverters.fromLocalTime(default.horoscopePreferredRemindTime))
        cv.put("wantToReceiveTodaysHoroscopePush", default.wantToReceiveTodaysHoroscopePush)
        cv.put("wantToReceiveTomorrowsHoroscopePush", default.wantToReceiveTomorrowsHoroscopePush)
        cv.put("todaysHoroscopePreferredRemindTime", DbConverters.fromLocalTime(default.todaysHoroscopePreferredRemindTime))
        cv.put("tomorrowsHoroscopePreferredRemindTime", DbConverters.fromLocalTime(default.tomorrowsHoroscopePreferredRemindTime))
        // With CONFLICT_REPLACE, a row that already has syntheticId 0 is overwritten instead of
        // making the insert fail.
        db.insert("UserPreferences", SQLiteDatabase.CONFLICT_REPLACE, cv)
        log.debug { "Empty user preferences inserted" }
    }
}
