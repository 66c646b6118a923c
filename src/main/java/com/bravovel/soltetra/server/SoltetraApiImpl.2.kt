package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.TransactionService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KLogger

/**
 * Sends each request with the current continuation token and advances the token only after the
 * returned changes have been stored.
 */
internal class SoltetraApiImpl(
    private val retrofitApi: RetrofitSoltetraApi,
    private val transactionService: TransactionService,
    private val log: KLogger,
) : SoltetraApi {

    // Serializes requests that read and advance the continuation token
    private val cTokenMutex = Mutex()

    override suspend fun consumeBirthChartReading(ids: Set<BirthChartReadingId>) {
        publishExchangeStatus(SoltetraApiImpl::consumeBirthChartReading) {
            // The token is read, sent and updated under one lock, so two calls never send the same
            // token or overwrite each other's result.
            cTokenMutex.withLock {
                val cToken = cTokenStateFlow.value
                log.debug { "Sending request with continuation token $cToken" }
                // If the request itself throws, the token was never touched and the exception
                // propagates as is.
                val changes = retrofitApi.consumeBirthChartReading(cToken, BirthChartReadings(ids.map { it.id }))
                try {
                    transactionService.withinTransaction { applyChanges(changes) }
                    log.debug { "Received changes $changes" }
                    // The token advances only after the transaction block returns, so a failed
                    // apply resends the same token and gets the same changes again.
                    cTokenStateFlow.value = changes.continuationToken
                    changes
                } catch (e: Exception) {
                    // Keep the token the request was sent with
                    log.warn(e) { "Request failed, keeping continuation token $cToken" }
                    // Resets to the token read at entry, then rethrows so the caller sees the
                    // failure.
                    cTokenStateFlow.value = cToken
                    throw e
                }
            }
        }
    }

    override suspend fun likeBirthChartReading(ids: Set<LikeBirthChartReadingId>): Changes =
        publishExchangeStatus(SoltetraApiImpl::likeBirthChartReading) {
            // Same token handling as consumeBirthChartReading, but the applied changes are also
            // returned.
            cTokenMutex.withLock {
                val cToken = cTokenStateFlow.value
                log.debug { "Sending request with continuation token $cToken" }
                val changes = retrofitApi.likeBirthChartReading(cToken, LikeBirthChartReadings(ids.toList()))
                try {
                    transactionService.withinTransaction { applyChanges(changes) }
                    log.debug { "Received changes $changes" }
                    cTokenStateFlow.value = changes.continuationToken
                    changes
                } catch (e: Exception) {
                    // Keep the token the request was sent with
                    log.warn(e) { "Request failed, keeping continuation token $cToken" }
                    cTokenStateFlow.value = cToken
                    throw e
                }
            }
        }

    override suspend fun removeLikeBirthChartReading(ids: Set<RemoveBirthChartReadingId>): Changes =
        publishExchangeStatus(SoltetraApiImpl::removeLikeBirthChartReading) {
            // Same token handling as consumeBirthChartReading, but the applied changes are also
            // returned.
            cTokenMutex.withLock {
                val cToken = cTokenStateFlow.value
                log.debug { "Sending request with continuation token $cToken" }
                val changes = retrofitApi.removeLikeBirthChartReading(cToken, RemoveLikeBirthChartReadings(ids.toList()))
                try {
                    transactionService.withinTransaction { applyChanges(changes) }
                    log.debug { "Received changes $changes" }
                    cTokenStateFlow.value = changes.continuationToken
                    changes
                } catch (e: Exception) {
                    // Keep the token the request was sent with
                    log.warn(e) { "Request failed, keeping continuation token $cToken" }
                    cTokenStateFlow.value = cToken
                    throw e
                }
            }
        }

}
