/*
 * Runs a suspending block inside a transaction. Its result R is not returned.
 */
package com.bravovel.soltetra.core

public interface TransactionService {
    public suspend fun <R> withinTransaction(block: suspend () -> R)
}
