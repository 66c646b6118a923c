/*
 * Builds the single DhDatabase and exposes its database-level services to Dagger. The database is
 * file-backed or in-memory depending on a constructor flag. It receives all injected migrations
 * and callbacks, with destructive fallback enabled. The module also turns the multibound set of
 * DbCreateListener into one RoomDatabase.Callback that runs the listeners on first creation and
 * again after a destructive rebuild. It provides the birth chart, astrologer and sharing DAOs,
 * plus a TransactionService backed by the database.
 */
package com.lorvolor.dailyhoroscope.room

import android.app.Application

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.bravovel.soltetra.birthchart.BirthChartDao
import com.bravovel.soltetra.core.TransactionService
import com.bravovel.soltetra.freecontent.SharingDao
import com.lorvolor.dailyhoroscope.more.astrologers.AstrologerDao

import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet

import javax.inject.Singleton

@Module
class RoomModule @JvmOverloads constructor(private val inMemory: Boolean = false,
                 private val dbName: String = "dh_advanced.db"
) {

  @Provides
  @Singleton
  fun provideSoltetraDatabase(application: Application,
                           migrations: @JvmSuppressWildcards Set<Migration>,
                           callbacks: @JvmSuppressWildcards Set<RoomDatabase.Callback>): DhDatabase {
    val builder = if (inMemory) {
      Room.inMemoryDatabaseBuilder(application, DhDatabase::class.java)
    } else {
      Room.databaseBuilder(application, DhDatabase::class.java, dbName)
    }

    callbacks.forEach {
      builder.addCallback(it)
    }
    // Registered migrations take priority. Room uses fallbackToDestructiveMigration only when no
    // chain of them covers the step from the stored version to the current one.
    builder.addMigrations(*migrations.toTypedArray())
    builder.fallbackToDestructiveMigration()
    return builder.build()
  }

  /**
   * Contributing an empty set means the Set<DbCreateListener> multibinding exists even when no
   * other module adds listeners.
   */
  @Provides
  @ElementsIntoSet
  internal fun defaultCallbacks(): Set<DbCreateListener> = emptySet()

  @Provides
  internal fun dbCreateListener(listeners: @JvmSuppressWildcards Set<DbCreateListener>): RoomDatabase.Callback {
    return object : RoomDatabase.Callback() {
      /**
       * Set by onDestructiveMigration and read in onOpen, which Room calls later in the same open
       * sequence.
       */
      private var destructive = false

      /**
       * Runs the listeners in the set's iteration order on the freshly created schema.
       */
      override fun onCreate(db: SupportSQLiteDatabase) {
        listeners.forEach {
          it.onPostCreate(db)
        }
      }

      override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
        destructive = true
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        if (destructive) {
          // the schema was recreated, so run the create listeners again
          onCreate(db)
        }
      }
    }
  }

  @Provides
  fun provideBirthChartDao(db: DhDatabase): BirthChartDao = db.birthChartDoa()

  @Provides
  fun provideAstrologersDao(db: DhDatabase): AstrologerDao = db.astrologerDao()

  @Provides
  fun provideTransactionService(db: DhDatabase): TransactionService {
    // There is no @Singleton here, so each injection gets a new wrapper around the same singleton
    // database.
    return RoomTransactionService(db)
  }

  @Provides
  fun sharingDao(db: DhDatabase): SharingDao = db.sharingDao()
}
