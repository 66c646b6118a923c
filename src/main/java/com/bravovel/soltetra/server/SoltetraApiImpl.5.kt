package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.TransactionService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KLogger
import mu.KotlinLogging

internal class SoltetraApiImpl(
    private val retrofitApi: RetrofitSoltetraApi,
    private val transactionService: TransactionService
) : SoltetraApi {

    private val log: KLogger = KotlinLogging.logger {}
    /**
     * Shared by all three exchange calls, since they read and advance the same continuation token.
     */
    private val cTokenMutex = Mutex()

    override suspend fun shareContent(event: ShareContentEvent) {
        publishExchangeStatus(::shareContent) {
            // The lock spans reading the token, the request and storing the new token, so two
            // calls never send the same continuation token and a slower call cannot overwrite a
            // newer token with an older one.
            cTokenMutex.withLock {
                val currentCToken = getCTokenStateFlow().value
                log.debug { "Sending request with continuation token $currentCToken" }
                // A failed request throws before the try block, leaving the stored token untouched
                // and skipping the warning below.
                val exchangeChanges = retrofitApi.shareContent(
                    currentCToken,
                    event.contentId.id,
                    ShareContentDto(event.sharingType, event.contentId.contentType)
                )
                try {
                    // Changes are applied in one transaction, so a failure leaves none of them
                    // stored, matching the token that is kept.
                    transactionService.withinTransaction { applyChanges(exchangeChanges) }
                    log.debug { "Changes applied, new continuation token ${exchangeChanges.continuationToken}" }
                    // The token advances only after the changes were applied, so the next request
                    // resumes from the last state actually stored.
                    getCTokenStateFlow().value = exchangeChanges.continuationToken
                } catch (e: Exception) {
                    // Keep the previous continuation token when the changes could not be applied
                    log.warn(e) { "Failed to apply changes, keeping continuation token $currentCToken" }
                    getCTokenStateFlow().value = currentCToken
                    throw e
                }
                exchangeChanges
            }
        }
    }

    override suspend fun updateDevice(device: DeviceMetadata) {
        publishExchangeStatus(::updateDevice) {
            cTokenMutex.withLock {
                val currentCToken = getCTokenStateFlow().value
                log.debug { "Sending request with continuation token $currentCToken" }
                val exchangeChanges = retrofitApi.updateDevice(currentCToken, device)
                try {
                    transactionService.withinTransaction { applyChanges(exchangeChanges) }
                    log.debug { "Changes applied, new continuation token ${exchangeChanges.continuationToken}" }
                    getCTokenStateFlow().value = exchangeChanges.continuationToken
                } catch (e: Exception) {
                    // Keep the previous continuation token when the changes could not be applied
                    log.warn(e) { "Failed to apply changes, keeping continuation token $currentCToken" }
                    getCTokenStateFlow().value = currentCToken
                    throw e
                }
                exchangeChanges
            }
        }
    }

    override suspend fun updateCustomerUniqueIdentifiers(cuids: Set<CustomerUniqueIdentifier>) {
        publishExchangeStatus(::updateCustomerUniqueIdentifiers) {
            cTokenMutex.withLock {
                val currentCToken = getCTokenStateFlow().value
                log.debug { "Sending request with continuation token $currentCToken" }
                val exchangeChanges = retrofitApi.addCuids(currentCToken, AddCuidsRequest(cuids))
                try {
                    transactionService.withinTransaction { applyChanges(exchangeChanges) }
                    log.debug { "Changes applied, new continuation token ${exchangeChanges.continuationToken}" }
                    getCTokenStateFlow().value = exchangeChanges.continuationToken
                } catch (e: Exception) {
                    // Keep the previous continuation token when the changes could not be applied
                    log.warn(e) { "Failed to apply changes, keeping continuation token $currentCToken" }
                    getCTokenStateFlow().value = currentCToken
                    throw e
                }
                exchangeChanges
            }
        }
    }
}
