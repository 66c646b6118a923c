package com.lorvolor.dailyhoroscope.customer

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lorvolor.dailyhoroscope.room.DbCreateListener
import mu.KotlinLogging

object EmptyProfileCreator : DbCreateListener {
    /**
     * Runs after the database is created and seeds a profile row with syntheticId 1, the row CustomerProfileDao uses, that is
     * already marked as synced.
     */
    override fun onPostCreate(db: SupportSQLiteDatabase) {
        ContentValues().run {
            put("syntheticId", 1)
            put("syncedByAvatar", true)
            put("syncedByDetails", true)
            put("accuracy", true)
            // REPLACE overwrites a clashing row instead of failing.
            db.insert("CustomerProfile", CONFLICT_REPLACE, this)
        }
        log.debug { "Empty profile inserted" }
    }

    private val log = KotlinLogging.logger {}
}
