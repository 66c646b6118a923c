package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.TransactionService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KLogger
import mu.KotlinLogging
import okhttp3.RequestBody.Companion.toRequestBody

// Exchange calls that update the customer profile, upload a photo and upload a purchase.
// Each one takes the continuation token lock, sends the request with the current token,
// saves the returned changes inside a transaction and then stores the returned token.
internal class SoltetraApiImpl internal constructor(
    private val retrofitApi: RetrofitSoltetraApi,
    private val transactionService: TransactionService
) : SoltetraApi {

    private val log: KLogger = KotlinLogging.logger {}

    /**
     * Prevents concurrent use of [cTokenStateFlow].
     */
    private val cTokenMutex = Mutex()

    override suspend fun updateCustomerProfile(
        updateProfileRequest: UpdateProfileRequest
    ) {
        publishExchangeStatus(SoltetraApi::updateCustomerProfile) {
            // The lock stays held through the request and the save, so a second exchange waits and
            // then sends the token stored by this one instead of reusing the same snapshot.
            cTokenMutex.withLock {
                val cToken = cTokenStateFlow.value
                log.debug { "cToken snapshot $cToken" }
                retrofitApi.updateCustomerProfile(
                    cToken = cToken,
                    updateProfileRequest = updateProfileRequest
                ).apply {
                    // Only failures after the response arrives are caught here; if the request
                    // itself throws, the token was never touched.
                    try {
                        // save changes in a transaction
                        transactionService.withinTransaction { withContinuationTokenTransaction() }
                        log.debug { "Exchanged, changes $this" }
                        // The token advances only after the transaction returns, so a failed save
                        // never moves it past changes that were not written.
                        cTokenStateFlow.value = continuationToken
                    } catch (e: Exception) {
                        log.warn(e) { "Failed to complete exchange, cToken $cToken" }
                        // restore previous continuation token
                        cTokenStateFlow.value = cToken
                        // Rethrow so publishExchangeStatus sees the failure; the token now equals
                        // the snapshot read under the lock.
                        throw e
                    }
                }
            }
        }
    }


    override suspend fun uploadPhoto(
        photo: ByteArray,
        category: PhotoType
    ) {
        publishExchangeStatus(SoltetraApi::uploadPhoto) {
            // Same mutex as the other exchanges, so profile, photo and purchase calls run one at a
            // time.
            cTokenMutex.withLock {
                val cToken = cTokenStateFlow.value
                log.debug { "cToken snapshot $cToken" }
                retrofitApi.uploadPhoto(
                    cToken = cToken,
                    photo = photo.toRequestBody(MIME_TEXT_PLAIN),
                    category = category
                ).apply {
                    try {
                        // save changes in a transaction
                        transactionService.withinTransaction { withContinuationTokenTransaction() }
                        log.debug { "Exchanged, changes $this" }
                        cTokenStateFlow.value = continuationToken
                    } catch (e: Exception) {
                        log.warn(e) { "Failed to complete exchange, cToken $cToken" }
                        // restore previous continuation token
                        cTokenStateFlow.value = cToken
                        throw e
                    }
                }
            }
        }
    }

    override suspend fun uploadPurchase(
        receipt: Receipt,
        price: String?
    ) {
        publishExchangeStatus(SoltetraApi::uploadPurchase) {
            cTokenMutex.withLock {
                val cToken = cTokenStateFlow.value
                log.debug { "cToken snapshot $cToken" }
                // A null price is sent as an empty string, and the receipt travels as JSON text
                // encoded with soltetraJson.
                retrofitApi.uploadPurchase(
                    cToken = cToken,
                    newPurchase = NewPurchase(
                        receipt = soltetraJson.encodeToString(Receipt.serializer(), receipt),
                        price = price.orEmpty()
                    )
                ).apply {
                    try {
                        // save changes in a transaction
                        transactionService.withinTransaction { withContinuationTokenTransaction() }
                        log.debug { "Exchanged, changes $this" }
                        cTokenStateFlow.value = continuationToken
                    } catch (e: Exception) {
                        log.warn(e) { "Failed to complete exchange, cToken $cToken" }
                        // restore previous continuation token
                        cTokenStateFlow.value = cToken
                        throw e
                    }
                }
            }
        }
    }
}
