package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.core.TransactionService
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KotlinLogging
import okhttp3.Interceptor

internal class SoltetraApiImpl(
    private val getListeners: () -> Iterable<ChangesListener>,
    private val transactionService: TransactionService,
    private val apiRepository: ApiRepository,
    private val retrofitApi: RetrofitSoltetraApi,
    private val appScope: AppScope,
    private val soltetraAuthenticator: Interceptor,
) : SoltetraApi {
    private val log = KotlinLogging.logger {}

    override val exchangeStatusFlow = MutableSharedFlow<SoltetraApi.ExchangeStatus>()

    /**
     * Created on first use with the stored token, and a collector on IO then saves each new value.
     * StateFlow skips values equal to the current one, so setting the same token again causes no
     * save.
     */
    private val cTokenStateFlow by lazy {
        val cTokenStateFlow = MutableStateFlow(apiRepository.loadContinuationToken())
        appScope.launch(Dispatchers.IO) {
            // Persist every continuation token that gets stored in the flow
            cTokenStateFlow.collect { apiRepository.saveContinuationToken(it) }
        }
        cTokenStateFlow
    }
    /**
     * Held across the request and the apply step, so these calls run one at a time and each sends
     * the token left by the previous one.
     */
    private val cTokenMutex = Mutex()

    override suspend fun rateApplication(rateEvent: AppRateEvent) {
        publishExchangeStatus(SoltetraApiImpl::rateApplication) {
            cTokenMutex.withLock {
                val continuationToken = cTokenStateFlow.value
                log.debug { "Sending request with continuation token $continuationToken" }
                val dto = AppRateDto(rateEvent.rateDate, rateEvent.messageId?.toLong())
                val changes = retrofitApi.rateApplication(continuationToken, dto)
                // On failure the previous continuation token is restored
                try {
                    // All listeners apply the changes in one transaction before the token
                    // advances, so a failed apply leaves the old token for the next request.
                    transactionService.withinTransaction {
                        // The listeners are fetched again on every call.
                        getListeners().forEach { it.onChanges(changes) }
                    }
                    log.debug { "Received changes $changes" }
                    cTokenStateFlow.value = changes.continuationToken
                } catch (e: Exception) {
                    log.warn(e) { "Failed to apply changes, restoring continuation token $continuationToken" }
                    cTokenStateFlow.value = continuationToken
                    throw e
                }
                changes
            }
        }
    }

    override suspend fun appRateRequested(timestamp: Instant) {
        publishExchangeStatus(SoltetraApiImpl::appRateRequested) {
            cTokenMutex.withLock {
                val continuationToken = cTokenStateFlow.value
                log.debug { "Sending request with continuation token $continuationToken" }
                val changes = retrofitApi.appRateRequested(continuationToken, timestamp.toEpochMilli())
                // On failure the previous continuation token is restored
                try {
                    transactionService.withinTransaction {
                        getListeners().forEach { it.onChanges(changes) }
                    }
                    log.debug { "Received changes $changes" }
                    cTokenStateFlow.value = changes.continuationToken
                } catch (e: Exception) {
                    log.warn(e) { "Failed to apply changes, restoring continuation token $continuationToken" }
                    cTokenStateFlow.value = continuationToken
                    throw e
                }
                changes
            }
        }
    }

    /**
     * This request carries no continuation token, so it runs without the mutex.
     */
    override suspend fun getAstrologers() =
        publishExchangeStatus(SoltetraApiImpl::getAstrologers) {
            retrofitApi.requestAstrologers().astrologerProfiles
        }

}
