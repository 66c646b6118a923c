package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.TransactionService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KLogger

// Exchange methods that share a birth chart reading, dislike content and add
// content to favorites. Each one takes the continuation token lock, calls the
// remote API with the current token, records the returned changes in a
// transaction, and restores the previous token if recording fails.
private class SoltetraApiImpl(
    private val transactionService: TransactionService,
    private val retrofitApi: RetrofitSoltetraApi,
    private val log: KLogger,
    private val cTokenMutex: Mutex,
) : SoltetraApi {

    override suspend fun shareBirthChartReading(
        readingId: String,
        sharingType: SharingTypeReadings,
    ): Changes =
        publishExchangeStatus(SoltetraApi::shareBirthChartReading) {
            // Holding the lock across the request and the recording serialises exchanges, so each
            // request carries the token produced by the previous one.
            cTokenMutex.withLock {
                val cToken = getCTokenStateFlow().value
                log.debug { "Sending request with continuation token $cToken" }
                // If this call throws, the token has not been touched yet, so it needs no
                // restoring.
                val changes = retrofitApi.shareBirthChartReading(
                    cToken,
                    readingId,
                    sharingType,
                )
                try {
                    transactionService.withinTransaction {
                        logic.recordChanges(changes)
                    }
                    log.debug { "Received changes $changes" }
                    // The token advances only after the transaction has recorded the changes, so
                    // it never gets ahead of what was stored.
                    getCTokenStateFlow().value = changes.continuationToken
                    return@withLock changes
                } catch (e: Exception) {
                    log.warn(e) { "Exchange failed, restoring continuation token $cToken" }
                    // On a failure, the flow keeps the token that was sent, so the next exchange
                    // starts from the same point, and the error still reaches the caller.
                    getCTokenStateFlow().value = cToken
                    throw e
                }
            }
        }

    override suspend fun dislikeContent(contentId: ContentId) {
        publishExchangeStatus(SoltetraApi::dislikeContent) {
            cTokenMutex.withLock {
                val cToken = getCTokenStateFlow().value
                log.debug { "Sending request with continuation token $cToken" }
                // Only the recording of these changes matters here, since this function returns
                // Unit.
                val changes = retrofitApi.dislikeContent(
                    cToken,
                    contentId,
                )
                try {
                    transactionService.withinTransaction {
                        logic.recordChanges(changes)
                    }
                    log.debug { "Received changes $changes" }
                    getCTokenStateFlow().value = changes.continuationToken
                    return@withLock changes
                } catch (e: Exception) {
                    log.warn(e) { "Exchange failed, restoring continuation token $cToken" }
                    getCTokenStateFlow().value = cToken
                    throw e
                }
            }
        }
    }

    override suspend fun addContentToFavorite(contentId: ContentId) {
        publishExchangeStatus(SoltetraApi::addContentToFavorite) {
            cTokenMutex.withLock {
                val cToken = getCTokenStateFlow().value
                log.debug { "Sending request with continuation token $cToken" }
                val changes = retrofitApi.addContentToFavorite(
                    cToken,
                    contentId,
                )
                try {
                    transactionService.withinTransaction {
                        logic.recordChanges(changes)
                    }
                    log.debug { "Received changes $changes" }
                    getCTokenStateFlow().value = changes.continuationToken
                    return@withLock changes
                } catch (e: Exception) {
                    log.warn(e) { "Exchange failed, restoring continuation token $cToken" }
                    getCTokenStateFlow().value = cToken
                    throw e
                }
            }
        }
    }
}
