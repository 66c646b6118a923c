/*
 * Adapts DhDatabase to TransactionService. The suspending method uses Room's withTransaction, and
 * two blocking helpers use runInTransaction, one returning nothing and one returning the action's
 * value.
 */
package com.lorvolor.dailyhoroscope.room

import androidx.room.withTransaction

import com.bravovel.soltetra.core.TransactionService

import java.util.concurrent.Callable

class RoomTransactionService(private val database: DhDatabase) : TransactionService {

    override suspend fun <R> withinTransaction(action: suspend () -> R) {
        database.withTransaction(action)
    }

    fun doInTransaction(action: () -> Unit) {
        database.runInTransaction(action)
    }

    fun <V> doInTransactionWithResult(action: () -> V): V {
        // Wrapping the action in a Callable selects the runInTransaction overload that returns the
        // action's result.
        return database.runInTransaction(Callable { action() })
    }
}
