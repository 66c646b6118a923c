package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.TransactionService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KLogger
import mu.KotlinLogging

internal class SoltetraApiImpl(
    private val retrofitApi: RetrofitSoltetraApi,
    private val transactionService: TransactionService,
) : SoltetraApi {

    private val log: KLogger = KotlinLogging.logger {}

    /**
     * Serializes each read-call-commit cycle, so two calls never send the same continuation token
     * or overwrite each other's new token.
     */
    private val cTokenMutex = Mutex()

    override suspend fun redirectBanner(request: RedirectBanner) {
        publishExchangeStatus(SoltetraApi::redirectBanner) {
            cTokenMutex.withLock {
                // Read under the lock, so this is the token the last committed exchange stored.
                val token = cTokenStateFlow.value

                log.debug { "Using continuation token: $token" }

                // A failure of the network call itself is outside the try, so the token stays
                // unchanged and the error propagates as is.
                retrofitApi.redirectBanner(token, request).also { changes ->
                    try {
                        // to avoid storing wrong token in case of error, we need to do pretty complicated commit logic
                        // 1. store to DB
                        // 2. if 1 is successful, update token in memory
                        transactionService.withinTransaction { applyChanges(changes) }
                        log.debug { "Applied changes: $changes" }
                        // Runs only after the transaction returned, so the next call starts from a
                        // token whose changes are in the DB.
                        cTokenStateFlow.value = changes.continuationToken
                    } catch (e: Exception) {
                        log.warn(e) { "Failed to apply changes for continuation token: $token" }
                        // No other call can change the token while the lock is held, so this is
                        // the value read above.
                        cTokenStateFlow.value = token // revert to old token
                        // Rethrown so publishExchangeStatus and the caller still see the failure.
                        throw e
                    }
                }
            }
        }
    }

    override suspend fun removeMarkFromContent(body: RemoveMark) {
        publishExchangeStatus(SoltetraApi::removeMarkFromContent) {
            cTokenMutex.withLock {
                val token = cTokenStateFlow.value

                log.debug { "Using continuation token: $token" }

                retrofitApi.removeMarkFromContent(token, body).also { changes ->
                    try {
                        // to avoid storing wrong token in case of error, we need to do pretty complicated commit logic
                        // 1. store to DB
                        // 2. if 1 is successful, update token in memory
                        transactionService.withinTransaction { applyChanges(changes) }
                        log.debug { "Applied changes: $changes" }
                        cTokenStateFlow.value = changes.continuationToken
                    } catch (e: Exception) {
                        log.warn(e) { "Failed to apply changes for continuation token: $token" }
                        cTokenStateFlow.value = token // revert to old token
                        throw e
                    }
                }
            }
        }
    }

    override suspend fun consumeInboxMessages(request: ReadInboxMessages) {
        publishExchangeStatus(SoltetraApi::consumeInboxMessages) {
            cTokenMutex.withLock {
                val token = cTokenStateFlow.value

                log.debug { "Using continuation token: $token" }

                retrofitApi.consumeInboxMessages(token, request).also { changes ->
                    try {
                        // to avoid storing wrong token in case of error, we need to do pretty complicated commit logic
                        // 1. store to DB
                        // 2. if 1 is successful, update token in memory
                        transactionService.withinTransaction { applyChanges(changes) }
                        log.debug { "Applied changes: $changes" }
                        cTokenStateFlow.value = changes.continuationToken
                    } catch (e: Exception) {
                        log.warn(e) { "Failed to apply changes for continuation token: $token" }
                        cTokenStateFlow.value = token // revert to old token
                        throw e
                    }
                }
            }
        }
    }

}
