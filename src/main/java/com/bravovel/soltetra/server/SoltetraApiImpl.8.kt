package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.TransactionService
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KLogger
import mu.KotlinLogging

internal class SoltetraApiImpl(
    private val transactionService: TransactionService,
    private val retrofitApi: RetrofitSoltetraApi,
) : SoltetraApi {

    private val log: KLogger = KotlinLogging.logger {}

    private val cTokenMutex = Mutex()

    override suspend fun uploadHistoricalPurchases(receipts: List<Receipt>) {
        return publishExchangeStatus(SoltetraApi::uploadHistoricalPurchases) {
            // Each receipt is encoded to its own JSON string, so the request body carries a list
            // of strings.
            val encodedReceipts = receipts.map {
                soltetraJson.encodeToString(
                    Receipt.serializer(),
                    it
                )
            }
            retrofitApi.uploadHistoricalPurchases(HistoricalPurchases(encodedReceipts)).await()
        }
    }

    override suspend fun deleteProfile() {
        return publishExchangeStatus(SoltetraApi::deleteProfile) {
            retrofitApi.deleteProfile().await()
        }
    }

    override suspend fun readPurchaseOffers(reads: ReadPurchaseOffer) {
        publishExchangeStatus(SoltetraApi::readPurchaseOffers) {
            // The mutex serializes reading the token, calling the server and storing the new
            // token, so two concurrent calls never send the same continuation token or overwrite
            // each other's result.
            cTokenMutex.withLock {
                val continuationToken = cTokenStateFlow.value
                log.debug { continuationTokenLog(continuationToken) }
                val changes = retrofitApi.readPurchaseOffers(continuationToken, reads)
                // On failure the previous continuation token is kept so the changes are fetched again
                try {
                    transactionService.withinTransaction {
                        applyChanges(changes)
                    }
                    log.debug { changesLog(changes) }
                    // Set only after the transaction returns; if the request itself throws, the
                    // token is left untouched.
                    cTokenStateFlow.value = changes.continuationToken
                    changes
                } catch (e: Exception) {
                    log.warn(e) { continuationTokenWarn(continuationToken) }
                    // Writes back the value read under the lock before rethrowing.
                    cTokenStateFlow.value = continuationToken
                    throw e
                }
            }
        }
    }

    override suspend fun askQuestion(question: Question): Changes =
        publishExchangeStatus(SoltetraApi::askQuestion) {
            // Shares the mutex with readPurchaseOffers because both advance the same continuation
            // token.
            cTokenMutex.withLock {
                val continuationToken = cTokenStateFlow.value
                log.debug { continuationTokenLog(continuationToken) }
                val changes = retrofitApi.askQuestion(continuationToken, question)
                // On failure the previous continuation token is kept so the changes are fetched again
                try {
                    transactionService.withinTransaction { applyChanges(changes) }
                    log.debug { changesLog(changes) }
                    cTokenStateFlow.value = changes.continuationToken
                    changes
                } catch (e: Exception) {
                    log.warn(e) { continuationTokenWarn(continuationToken) }
                    cTokenStateFlow.value = continuationToken
                    throw e
                }
            }
        }
}
