/*
 * Persists astrologers with Room: replace upserts a fresh list and prunes rows absent from it, and
 * observeActual streams rows not flagged deleted.
 */
package com.lorvolor.dailyhoroscope.more.astrologers

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
abstract class AstrologerDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(astrologer: Astrologer)

    @Query("DELETE FROM Astrologer WHERE id NOT IN (:actualIds)")
    abstract suspend fun deleteExcessAstrologers(actualIds: Set<Long>)

    @Query("SELECT * FROM Astrologer WHERE deleted = 0")
    abstract fun observeActual(): Flow<List<Astrologer>>

    @Transaction
    open suspend fun replace(astrologers: List<Astrologer>) {
        for (astrologer in astrologers) {
            save(astrologer)
        }
        // Runs after the saves in the same transaction, removing rows whose id is missing from the
        // new list; an empty list removes every row.
        deleteExcessAstrologers(astrologers.map { it.id }.toSet())
    }
}
