/*
 * Room migration from schema 1 to 2 that adds the OfferToRateApp table. IF NOT EXISTS lets it run
 * over an existing table, and an SQLException is logged rather than thrown, so the upgrade carries
 * on.
 */
package com.lorvolor.dailyhoroscope.apprate

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import mu.KotlinLogging

object AppRateMigration : Migration(1, 2) {

    private val log = KotlinLogging.logger { }

    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `OfferToRateApp` (`date` INTEGER NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`date`))"
            )
        } catch (error: SQLException) {
            log.warn(error) { "Fail to migrate app rate" }
        }
    }
}
