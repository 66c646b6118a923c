/*
 * Implements a server exchange where nearly every write call sends a continuation token, receives
 * a change set, commits that change set locally, and only then adopts the token the server
 * returned. One Mutex serializes these token-bearing calls. Each call reads the current token,
 * waits for the Retrofit call, runs every ChangesReceiver and ChangesListener inside a
 * TransactionService transaction, and then stores the new token in a lazily created
 * MutableStateFlow that a background coroutine persists. Every suspending call is wrapped by
 * publishExchangeStatus, which emits Started and then a success, cancellation or ServerError event
 * to exchangeStatusFlow. A few reads and the RxJava-based uploads skip the lock and leave the
 * token alone.
 */
package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.core.TransactionService
import java.io.IOException
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.reflect.KFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import mu.KLogger
import mu.KotlinLogging
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

/**
 * Receivers and listeners come in through supplier functions rather than fixed collections, so
 * applyChangeSet sees whatever set the suppliers return at the moment each change set is applied.
 * apiRepository provides the stored token the first time cTokenStateFlow is touched.
 */
@Suppress("TooManyFunctions", "LargeClass")
internal class SoltetraApiImpl(
    private val getListeners: () -> Iterable<ChangesListener>,
    private val getReceivers: () -> Iterable<ChangesReceiver>,
    private val transactionService: TransactionService,
    internal val apiRepository: ApiRepository,
    private val retrofitApi: RetrofitSoltetraApi,
    private val appScope: AppScope,
    private val soltetraAuthenticator: Interceptor,
) : SoltetraApi {
    private val log = KotlinLogging.logger {}

    /**
     * This flow has no replay and no buffer. With no collector, emit returns at once and the event
     * is lost. With collectors, each exchange suspends until every active collector has taken the
     * event, so a slow collector delays the API calls themselves.
     */
    override val exchangeStatusFlow = MutableSharedFlow<SoltetraApi.ExchangeStatus>()

    /**
     * Kotlin's default lazy is synchronized, so the stored token is loaded and the saving
     * coroutine is launched exactly once, even if several calls arrive together. As a StateFlow it
     * keeps only the latest value: writing a value equal to the current one emits nothing. A
     * collector that falls behind sees only the newest value, so tokens A, B and C written in
     * quick succession may reach it as just C.
     */
    private val cTokenStateFlow by lazy {
        val cTokenStateFlow = MutableStateFlow(apiRepository.loadContinuationToken())
        // The saver is launched on appScope rather than on the caller's scope, so it is not
        // cancelled when the exchange that triggered initialization is cancelled.
        appScope.launch(Dispatchers.IO) {
            // Persist every continuation token that gets stored in the flow
            saveContinuationTokens(cTokenStateFlow)
        }
        cTokenStateFlow
    }
    /**
     * Guards the sequence of reading the token, sending the request, applying the changes and
     * storing the new token. The kotlinx Mutex is not reentrant: a receiver or listener that calls
     * another locked method of this class from inside consume, in the same coroutine, would wait
     * on itself forever. clearInMemoryContinuationToken writes the flow without taking this lock.
     */
    private val cTokenMutex = Mutex()

    /**
     * The snapshot is read under the lock, so no other exchange can advance the token between
     * sending it and storing the reply's token. A null messageId stays null in the DTO. The
     * changes the block yields are dropped because this method returns Unit.
     */
    override suspend fun rateApplication(rateEvent: AppRateEvent) {
        publishExchangeStatus(SoltetraApi::rateApplication) {
            cTokenMutex.withLock {
                val continuationToken = cTokenStateFlow.value
                log.debug { "Sending request with continuation token $continuationToken" }
                val dto = AppRateDto(rateEvent.rateDate, rateEvent.messageId?.toLong())
                // A network, HTTP or auth failure here leaves the flow untouched. It propagates
                // through withLock, which releases the mutex, and reaches publishExchangeStatus.
                val changes = retrofitApi.rateApplication(continuationToken, dto)
                // On failure the previous continuation token is restored
                try {
                    // The transaction runs before the token is stored. If withinTransaction
                    // throws, the reply's token is never written, and the next request carries the
                    // same token as this one.
                    transactionService.withinTransaction {
                        applyChangeSet(changes)
                    }
                    log.debug { "Received changes $changes" }
                    cTokenStateFlow.value = changes.continuationToken
                } catch (e: Exception) {
                    log.warn(e) { "Failed to apply changes, restoring continuation token $continuationToken" }
                    // Writing the snapshot back emits nothing when the value did not change. It
                    // does overwrite anything written meanwhile, such as null from
                    // clearInMemoryContinuationToken. Because the catch takes Exception, a
                    // CancellationException raised during the transaction also restores the token
                    // before it is rethrown.
                    cTokenStateFlow.value = continuationToken
                    throw e
                }
                changes
            }
        }
    }

    /**
     * The Instant is sent as epoch milliseconds, so an Instant one and a half seconds after the
     * epoch is sent as 1500.
     */
    override suspend fun appRateRequested(timestamp: Instant) {
        publishExchangeStatus(SoltetraApi::appRateRequested) {
            cTokenMutex.withLock {
                val continuationToken = cTokenStateFlow.value
                log.debug { "Sending request with continuation token $continuationToken" }
                val changes = retrofitApi.appRateRequested(continuationToken, timestamp.toEpochMilli())
                // On failure the previous continuation token is restored
                try {
                    transactionService.withinTransaction {
                        applyChangeSet(changes)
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
     * Takes no mutex and never touches the token, so it can run while a token-bearing exchange is
     * in flight. Only astrologerProfiles from the response is returned, and nothing is applied
     * locally.
     */
    override suspend fun getAstrologers() =
        publishExchangeStatus(SoltetraApi::getAstrologers) {
            retrofitApi.requestAstrologers().astrologerProfiles
        }

    /**
     * Sends the id of each element of the set, in the set's iteration order. The changes are
     * dropped because this function returns Unit.
     */
    override suspend fun consumeBirthChartReading(ids: Set<BirthChartReadingId>) {
        publishExchangeStatus(SoltetraApi::consumeBirthChartReading) {
            cTokenMutex.withLock {
                val cToken = cTokenStateFlow.value
                log.debug { "Sending request with continuation token $cToken" }
                val changes = retrofitApi.consumeBirthChartReading(cToken, BirthChartReadings(ids.map { it.id }))
                try {
                    transactionService.withinTransaction { applyChangeSet(changes) }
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

    /**
     * Same locked exchange, but the applied Changes are returned to the caller. The caller gets
     * them only after the transaction succeeded and the reply's token was stored.
     */
    override suspend fun likeBirthChartReading(ids: Set<LikeBirthChartReadingId>): Changes =
        publishExchangeStatus(SoltetraApi::likeBirthChartReading) {
            cTokenMutex.withLock {
                val cToken = cTokenStateFlow.value
                log.debug { "Sending request with continuation token $cToken" }
                val changes = retrofitApi.likeBirthChartReading(cToken, LikeBirthChartReadings(ids.toList()))
                try {
                    transactionService.withinTransaction { applyChangeSet(changes) }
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

    /**
     * Mirrors likeBirthChartReading with RemoveLikeBirthChartReadings. An empty set is still sent,
     * and the token from its reply is still adopted.
     */
    override suspend fun removeLikeBirthChartReading(ids: Set<RemoveBirthChartReadingId>): Changes =
        publishExchangeStatus(SoltetraApi::removeLikeBirthChartReading) {
            cTokenMutex.withLock {
                val cToken = cTokenStateFlow.value
                log.debug { "Sending request with continuation token $cToken" }
                val changes = retrofitApi.removeLikeBirthChartReading(cToken, RemoveLikeBirthChartReadings(ids.toList()))
                try {
                    transactionService.withinTransaction { applyChangeSet(changes) }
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

    // Exchange methods that share a birth chart reading, dislike content and add
    // content to favorites. Each one takes the continuation token lock, calls the
    // remote API with the current token, records the returned changes in a
    // transaction, and restores the previous token if recording fails.
    override suspend fun shareBirthChartReading(
        readingId: String,
        sharingType: SharingTypeReadings,
    ): Changes =
        publishExchangeStatus(SoltetraApi::shareBirthChartReading) {
            cTokenMutex.withLock {
                val cToken = cTokenStateFlow.value
                log.debug { "Sending request with continuation token $cToken" }
                val changes = retrofitApi.shareBirthChartReading(
                    cToken,
                    readingId,
                    sharingType,
                )
                try {
                    transactionService.withinTransaction {
                        applyChangeSet(changes)
                    }
                    log.debug { "Received changes $changes" }
                    cTokenStateFlow.value = changes.continuationToken
                    // The labelled return exits only the withLock lambda. It makes changes the
                    // lock's result, and therefore the value publishExchangeStatus returns; it
                    // does not return from the function directly.
                    return@withLock changes
                } catch (e: Exception) {
                    log.warn(e) { "Exchange failed, restoring continuation token $cToken" }
                    cTokenStateFlow.value = cToken
                    throw e
                }
            }
        }

    /**
     * Passes the whole ContentId to the Retrofit call, whereas deleteContentFromFavorite and
     * shareContent split it into id and contentType.
     */
    override suspend fun dislikeContent(contentId: ContentId) {
        publishExchangeStatus(SoltetraApi::dislikeContent) {
            cTokenMutex.withLock {
                val cToken = cTokenStateFlow.value
                log.debug { "Sending request with continuation token $cToken" }
                val changes = retrofitApi.dislikeContent(
                    cToken,
                    contentId,
                )
                try {
                    transactionService.withinTransaction {
                        applyChangeSet(changes)
                    }
                    log.debug { "Received changes $changes" }
                    cTokenStateFlow.value = changes.continuationToken
                    return@withLock changes
                } catch (e: Exception) {
                    log.warn(e) { "Exchange failed, restoring continuation token $cToken" }
                    cTokenStateFlow.value = cToken
                    throw e
                }
            }
        }
    }

    /**
     * The function returns Unit, so the Changes produced by return@withLock go only as far as
     * publishExchangeStatus.
     */
    override suspend fun addContentToFavorite(contentId: ContentId) {
        publishExchangeStatus(SoltetraApi::addContentToFavorite) {
            cTokenMutex.withLock {
                val cToken = cTokenStateFlow.value
                log.debug { "Sending request with continuation token $cToken" }
                val changes = retrofitApi.addContentToFavorite(
                    cToken,
                    contentId,
                )
                try {
                    transactionService.withinTransaction {
                        applyChangeSet(changes)
                    }
                    log.debug { "Received changes $changes" }
                    cTokenStateFlow.value = changes.continuationToken
                    return@withLock changes
                } catch (e: Exception) {
                    log.warn(e) { "Exchange failed, restoring continuation token $cToken" }
                    cTokenStateFlow.value = cToken
                    throw e
                }
            }
        }
    }

    override suspend fun deleteContentFromFavorite(contentId: ContentId) {
        publishExchangeStatus(SoltetraApi::deleteContentFromFavorite) {
            cTokenMutex.withLock {
                val cToken = cTokenStateFlow.value
                log.debug { "Using continuation token $cToken" }
                // The ContentId is split here: its id and contentType travel as separate
                // arguments.
                val changes = retrofitApi.deleteContentFromFavorite(cToken, contentId.id, contentId.contentType)
                try {
                    transactionService.withinTransaction { applyChangeSet(changes) }
                    log.debug { "Applied changes $changes" }
                    cTokenStateFlow.value = changes.continuationToken
                } catch (e: Exception) {
                    // The previous token is kept when the changes could not be applied
                    log.warn(e) { "Failed to apply changes, keeping continuation token $cToken" }
                    cTokenStateFlow.value = cToken
                    throw e
                }
                changes
            }
        }
    }

    /**
     * Same locked exchange as deleteContentFromFavorite, but the whole ContentId is passed.
     */
    override suspend fun likeContent(contentId: ContentId) {
        publishExchangeStatus(SoltetraApi::likeContent) {
            cTokenMutex.withLock {
                val cToken = cTokenStateFlow.value
                log.debug { "Using continuation token $cToken" }
                val changes = retrofitApi.likeContent(cToken, contentId)
                try {
                    transactionService.withinTransaction { applyChangeSet(changes) }
                    log.debug { "Applied changes $changes" }
                    cTokenStateFlow.value = changes.continuationToken
                } catch (e: Exception) {
                    // The previous token is kept when the changes could not be applied
                    log.warn(e) { "Failed to apply changes, keeping continuation token $cToken" }
                    cTokenStateFlow.value = cToken
                    throw e
                }
                changes
            }
        }
    }

    /**
     * The ConsumeContent request is passed unchanged, together with the token read under the lock.
     */
    override suspend fun consumeContent(request: ConsumeContent) {
        publishExchangeStatus(SoltetraApi::consumeContent) {
            cTokenMutex.withLock {
                val cToken = cTokenStateFlow.value
                log.debug { "Using continuation token $cToken" }
                val changes = retrofitApi.consumeContent(cToken, request)
                try {
                    transactionService.withinTransaction { applyChangeSet(changes) }
                    log.debug { "Applied changes $changes" }
                    cTokenStateFlow.value = changes.continuationToken
                } catch (e: Exception) {
                    // The previous token is kept when the changes could not be applied
                    log.warn(e) { "Failed to apply changes, keeping continuation token $cToken" }
                    cTokenStateFlow.value = cToken
                    throw e
                }
                changes
            }
        }
    }

    override suspend fun shareContent(event: ShareContentEvent) {
        publishExchangeStatus(SoltetraApi::shareContent) {
            cTokenMutex.withLock {
                val currentCToken = cTokenStateFlow.value
                log.debug { "Sending request with continuation token $currentCToken" }
                // The content id travels on its own, while sharingType and contentType are packed
                // into ShareContentDto.
                val exchangeChanges = retrofitApi.shareContent(
                    currentCToken,
                    event.contentId.id,
                    ShareContentDto(event.sharingType, event.contentId.contentType)
                )
                try {
                    transactionService.withinTransaction { applyChangeSet(exchangeChanges) }
                    log.debug { "Changes applied, new continuation token ${exchangeChanges.continuationToken}" }
                    cTokenStateFlow.value = exchangeChanges.continuationToken
                } catch (e: Exception) {
                    // Keep the previous continuation token when the changes could not be applied
                    log.warn(e) { "Failed to apply changes, keeping continuation token $currentCToken" }
                    cTokenStateFlow.value = currentCToken
                    throw e
                }
                exchangeChanges
            }
        }
    }

    /**
     * Device metadata goes through the same token exchange, so whatever changes the reply carries
     * are applied like those of any other locked call.
     */
    override suspend fun updateDevice(device: DeviceMetadata) {
        publishExchangeStatus(SoltetraApi::updateDevice) {
            cTokenMutex.withLock {
                val currentCToken = cTokenStateFlow.value
                log.debug { "Sending request with continuation token $currentCToken" }
                val exchangeChanges = retrofitApi.updateDevice(currentCToken, device)
                try {
                    transactionService.withinTransaction { applyChangeSet(exchangeChanges) }
                    log.debug { "Changes applied, new continuation token ${exchangeChanges.continuationToken}" }
                    cTokenStateFlow.value = exchangeChanges.continuationToken
                } catch (e: Exception) {
                    // Keep the previous continuation token when the changes could not be applied
                    log.warn(e) { "Failed to apply changes, keeping continuation token $currentCToken" }
                    cTokenStateFlow.value = currentCToken
                    throw e
                }
                exchangeChanges
            }
        }
    }

    override suspend fun updateCustomerUniqueIdentifiers(cuids: Set<CustomerUniqueIdentifier>) {
        publishExchangeStatus(SoltetraApi::updateCustomerUniqueIdentifiers) {
            cTokenMutex.withLock {
                val currentCToken = cTokenStateFlow.value
                log.debug { "Sending request with continuation token $currentCToken" }
                // The public method name differs from the Retrofit one: the identifier set is
                // wrapped in AddCuidsRequest and sent through addCuids.
                val exchangeChanges = retrofitApi.addCuids(currentCToken, AddCuidsRequest(cuids))
                try {
                    transactionService.withinTransaction { applyChangeSet(exchangeChanges) }
                    log.debug { "Changes applied, new continuation token ${exchangeChanges.continuationToken}" }
                    cTokenStateFlow.value = exchangeChanges.continuationToken
                } catch (e: Exception) {
                    // Keep the previous continuation token when the changes could not be applied
                    log.warn(e) { "Failed to apply changes, keeping continuation token $currentCToken" }
                    cTokenStateFlow.value = currentCToken
                    throw e
                }
                exchangeChanges
            }
        }
    }

    override suspend fun scoreMessage(messageRateEvent: MessageRateEvent) {
        publishExchangeStatus(SoltetraApi::scoreMessage) {
            cTokenMutex.withLock {
                // let binds the snapshot so the catch below can write it back. also returns the
                // changes unchanged as the lock's result once the try has finished.
                cTokenStateFlow.value.let { continuationToken ->
                    log.debug { continuationToken }
                    retrofitApi
                        .scoreMessage(
                            continuationToken = continuationToken,
                            messageId = messageRateEvent.messageId.id.toLong(),
                            data =
                                RateDataDto(
                                    rating = messageRateEvent.rating,
                                    rateDate = messageRateEvent.rateDate
                                )
                        )
                        .also { changes ->
                            // Only failures while applying the changes restore the previous token
                            try {
                                transactionService.withinTransaction { applyChangeSet(changes) }
                                log.debug { changes }
                                cTokenStateFlow.value = changes.continuationToken
                            } catch (e: Exception) {
                                log.warn(e) { continuationToken }
                                cTokenStateFlow.value = continuationToken
                                throw e
                            }
                        }
                }
            }
        }
    }

    override suspend fun readMessages(event: ReadMessagesEvent) {
        publishExchangeStatus(SoltetraApi::readMessages) {
            cTokenMutex.withLock {
                // Each element of event.readMessages is destructured into a message id and a read
                // date. For example, an id of 42 becomes ReadFact(id = 42, readDate = that date).
                // The whole fact list is built before the request is sent.
                cTokenStateFlow.value.let { continuationToken ->
                    log.debug { continuationToken }
                    ReadMessageFacts(
                        messages =
                            event.readMessages.map { (messageId, readDate) ->
                                ReadMessageFacts.ReadFact(
                                    id = messageId.toLong(),
                                    readDate = readDate
                                )
                            }
                    )
                        .let { retrofitApi.readMessages(continuationToken = continuationToken, data = it) }
                        .also { changes ->
                            try {
                                transactionService.withinTransaction { applyChangeSet(changes) }
                                log.debug { changes }
                                cTokenStateFlow.value = changes.continuationToken
                            } catch (e: Exception) {
                                log.warn(e) { continuationToken }
                                cTokenStateFlow.value = continuationToken
                                throw e
                            }
                        }
                }
            }
        }
    }

    override suspend fun updateCustomerPreferences(customerPreferences: CustomerPreferences) {
        publishExchangeStatus(SoltetraApi::updateCustomerPreferences) {
            cTokenMutex.withLock {
                // The preferences object is sent as the request data without conversion, under the
                // same snapshot and restore scheme.
                cTokenStateFlow.value.let { continuationToken ->
                    log.debug { continuationToken }
                    retrofitApi
                        .updateCustomerPreferences(
                            continuationToken = continuationToken,
                            data = customerPreferences
                        )
                        .also { changes ->
                            try {
                                transactionService.withinTransaction { applyChangeSet(changes) }
                                log.debug { changes }
                                cTokenStateFlow.value = changes.continuationToken
                            } catch (e: Exception) {
                                log.warn(e) { continuationToken }
                                cTokenStateFlow.value = continuationToken
                                throw e
                            }
                        }
                }
            }
        }
    }

    // Exchange calls that update the customer profile, upload a photo and upload a purchase.
    // Each one takes the continuation token lock, sends the request with the current token,
    // saves the returned changes inside a transaction and then stores the returned token.
    override suspend fun updateCustomerProfile(
        updateProfileRequest: UpdateProfileRequest
    ) {
        // Inside apply, this is the returned Changes. No local variable is named
        // continuationToken, so the unqualified continuationToken assigned after the transaction
        // is the reply's token, not the snapshot held in cToken. apply then hands the Changes back
        // as the lock's result.
        publishExchangeStatus(SoltetraApi::updateCustomerProfile) {
            cTokenMutex.withLock {
                val cToken = cTokenStateFlow.value
                log.debug { "cToken snapshot $cToken" }
                retrofitApi.updateCustomerProfile(
                    continuationToken = cToken,
                    data = updateProfileRequest
                ).apply {
                    try {
                        // save changes in a transaction
                        transactionService.withinTransaction { applyChangeSet(this) }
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


    override suspend fun uploadPhoto(
        photo: ByteArray,
        category: PhotoType
    ) {
        // The raw bytes become the request body with MIME_TEXT_PLAIN as its media type, and the
        // category is sent alongside.
        publishExchangeStatus(SoltetraApi::uploadPhoto) {
            cTokenMutex.withLock {
                val cToken = cTokenStateFlow.value
                log.debug { "cToken snapshot $cToken" }
                retrofitApi.uploadPhoto(
                    continuationToken = cToken,
                    data = photo.toRequestBody(MIME_TEXT_PLAIN),
                    category = category
                ).apply {
                    try {
                        // save changes in a transaction
                        transactionService.withinTransaction { applyChangeSet(this) }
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

    /**
     * The price String is forwarded as given, next to the encoded receipt.
     */
    override suspend fun uploadPurchase(
        receipt: Receipt,
        price: String
    ) {
        publishExchangeStatus(SoltetraApi::uploadPurchase) {
            cTokenMutex.withLock {
                val cToken = cTokenStateFlow.value
                log.debug { "cToken snapshot $cToken" }
                // The receipt travels as JSON text encoded with soltetraJson.
                retrofitApi.uploadPurchase(
                    continuationToken = cToken,
                    data = NewPurchase(
                        receipt = soltetraJson.encodeToString(Receipt.serializer(), receipt),
                        price = price
                    )
                ).apply {
                    try {
                        // save changes in a transaction
                        transactionService.withinTransaction { applyChangeSet(this) }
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

    /**
     * Skips the mutex and the token. Each receipt is encoded to a JSON string in list order, and
     * an empty list still sends an empty HistoricalPurchases. Nothing is applied locally.
     */
    override suspend fun uploadHistoricalPurchases(receipts: List<Receipt>) {
        return publishExchangeStatus(SoltetraApi::uploadHistoricalPurchases) {
            val encodedReceipts = receipts.map {
                soltetraJson.encodeToString(
                    Receipt.serializer(),
                    it
                )
            }
            // The Retrofit method returns an RxJava source. await suspends until it finishes and
            // rethrows any error it signals, which then reaches publishExchangeStatus.
            retrofitApi.uploadHistoricalPurchases(HistoricalPurchases(encodedReceipts)).await()
        }
    }

    /**
     * Lock-free as well. This method clears neither the in-memory continuation token nor the auth
     * token; the two clear methods further down do that.
     */
    override suspend fun deleteProfile() {
        return publishExchangeStatus(SoltetraApi::deleteProfile) {
            retrofitApi.deleteProfile().await()
        }
    }

    override suspend fun readPurchaseOffers(reads: ReadPurchaseOffer) {
        publishExchangeStatus(SoltetraApi::readPurchaseOffers) {
            cTokenMutex.withLock {
                val continuationToken = cTokenStateFlow.value
                // Log texts come from the helper functions below rather than inline strings.
                // Otherwise this is the same locked exchange.
                log.debug { continuationTokenLog(continuationToken) }
                val changes = retrofitApi.readPurchaseOffers(continuationToken, reads)
                // On failure the previous continuation token is kept so the changes are fetched again
                try {
                    transactionService.withinTransaction {
                        applyChangeSet(changes)
                    }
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

    /**
     * Returns the applied Changes. A failed request or a failed transaction reaches the caller as
     * an exception after the status event has been emitted.
     */
    override suspend fun askQuestion(question: Question): Changes =
        publishExchangeStatus(SoltetraApi::askQuestion) {
            cTokenMutex.withLock {
                val continuationToken = cTokenStateFlow.value
                log.debug { continuationTokenLog(continuationToken) }
                val changes = retrofitApi.askQuestion(continuationToken, question)
                // On failure the previous continuation token is kept so the changes are fetched again
                try {
                    transactionService.withinTransaction { applyChangeSet(changes) }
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

    // Calls that return changes run under the continuation-token mutex: the changes are saved in a
    // transaction and the new token is stored; on failure the initial token is restored.
    override suspend fun completeQuestion(question: Question): Changes = publishExchangeStatus(SoltetraApi::completeQuestion) {
        cTokenMutex.withLock {
            val initialCToken = cTokenStateFlow.value
            log.debug { "Sending request with continuation token: $initialCToken" }

            // also returns the Changes only after the try block has finished, so the caller
            // receives them only when the transaction and the token store both succeeded.
            retrofitApi.completeQuestion(
                continuationToken = initialCToken,
                data = question,
            ).also {
                try {
                    transactionService.withinTransaction {
                        applyChangeSet(it)
                    }
                    log.debug { "Saved DB changes, new continuation token: ${it.continuationToken}" }

                    cTokenStateFlow.value = it.continuationToken
                } catch (e: Exception) {
                    log.warn(e) { "Failed to save DB changes, restoring continuation token: $initialCToken" }
                    cTokenStateFlow.value = initialCToken
                    throw e
                }
            }
        }
    }

    override suspend fun postRectificationAnswers(rectificationAnswers: RectificationAnswers) {
        publishExchangeStatus(SoltetraApi::postRectificationAnswers) {
            cTokenMutex.withLock {
                val initialCToken = cTokenStateFlow.value
                log.debug { "Sending request with continuation token: $initialCToken" }

                // The public method name maps to rectificationFormAnswersRequest on the Retrofit
                // interface.
                retrofitApi.rectificationFormAnswersRequest(
                    continuationToken = initialCToken,
                    data = rectificationAnswers,
                ).also {
                    try {
                        transactionService.withinTransaction {
                            applyChangeSet(it)
                        }
                        log.debug { "Saved DB changes, new continuation token: ${it.continuationToken}" }

                        cTokenStateFlow.value = it.continuationToken
                    } catch (e: Exception) {
                        log.warn(e) { "Failed to save DB changes, restoring continuation token: $initialCToken" }
                        cTokenStateFlow.value = initialCToken
                        throw e
                    }
                }
            }
        }
    }

    /**
     * Lock-free read by form id. The response is returned as is, and nothing is applied locally.
     */
    override suspend fun getRectificationData(formID: Long): RectificationFormData =
        publishExchangeStatus(SoltetraApi::getRectificationData) {
            retrofitApi.getRectificationData(formId = formID)
        }

    override suspend fun supportRequest(request: SupportRequest) {
        publishExchangeStatus(SoltetraApi::supportRequest) {
            cTokenMutex.withLock {
                val initialCToken = cTokenStateFlow.value
                log.debug { "Sending request with continuation token: $initialCToken" }

                val isConfirmed = request.isConfirmed
                // Each text field becomes a MIME_TEXT_PLAIN request body, while isConfirmed goes
                // as it is. All bodies are built before the request, so a failure here happens
                // before any token write.
                val customerEmailBody = request.customerEmail.toRequestBody(MIME_TEXT_PLAIN)
                val supportEmailBody = request.supportEmail.toRequestBody(MIME_TEXT_PLAIN)
                val emailBodyBody = request.emailBody.toRequestBody(MIME_TEXT_PLAIN)
                val emailSubjectBody = request.emailSubject.toRequestBody(MIME_TEXT_PLAIN)
                val logBody = request.log.toRequestBody(MIME_TEXT_PLAIN)

                retrofitApi.supportRequest(
                    continuationToken = initialCToken,
                    isConfirmed = isConfirmed,
                    customerEmail = customerEmailBody,
                    supportEmail = supportEmailBody,
                    emailBody = emailBodyBody,
                    emailSubject = emailSubjectBody,
                    log = logBody,
                ).also {
                    try {
                        transactionService.withinTransaction {
                            applyChangeSet(it)
                        }
                        log.debug { "Saved DB changes, new continuation token: ${it.continuationToken}" }

                        cTokenStateFlow.value = it.continuationToken
                    } catch (e: Exception) {
                        log.warn(e) { "Failed to save DB changes, restoring continuation token: $initialCToken" }
                        cTokenStateFlow.value = initialCToken
                        throw e
                    }
                }
            }
        }
    }

    override suspend fun redirectBanner(request: RedirectBanner) {
        publishExchangeStatus(SoltetraApi::redirectBanner) {
            cTokenMutex.withLock {
                val token = cTokenStateFlow.value

                log.debug { "Using continuation token: $token" }

                // The RedirectBanner request is sent with the snapshot token and follows the
                // store-then-advance order described below.
                retrofitApi.redirectBanner(token, request).also { changes ->
                    try {
                        // to avoid storing wrong token in case of error, we need to do pretty complicated commit logic
                        // 1. store to DB
                        // 2. if 1 is successful, update token in memory
                        transactionService.withinTransaction { applyChangeSet(changes) }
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

    override suspend fun removeMarkFromContent(body: RemoveMark) {
        publishExchangeStatus(SoltetraApi::removeMarkFromContent) {
            cTokenMutex.withLock {
                val token = cTokenStateFlow.value

                log.debug { "Using continuation token: $token" }

                // Same scheme as redirectBanner, with a RemoveMark body.
                retrofitApi.removeMarkFromContent(token, body).also { changes ->
                    try {
                        // to avoid storing wrong token in case of error, we need to do pretty complicated commit logic
                        // 1. store to DB
                        // 2. if 1 is successful, update token in memory
                        transactionService.withinTransaction { applyChangeSet(changes) }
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

                // Same scheme, with ReadInboxMessages as the body.
                retrofitApi.consumeInboxMessages(token, request).also { changes ->
                    try {
                        // to avoid storing wrong token in case of error, we need to do pretty complicated commit logic
                        // 1. store to DB
                        // 2. if 1 is successful, update token in memory
                        transactionService.withinTransaction { applyChangeSet(changes) }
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

    /**
     * Pulls remote changes under the continuation-token mutex, publishes exchange status
     * and reports server errors.
     */
    override suspend fun pullChanges() {
        publishExchangeStatus(SoltetraApi::pullChanges) {
            cTokenMutex.withLock {
                val cToken = cTokenStateFlow.value
                log.debug { "Pulling changes, continuation token: $cToken" }
                // A null token selects the no-argument getChangeSet. The token is null after
                // clearInMemoryContinuationToken, or when loadContinuationToken returned null. Any
                // other token goes to the overload that takes it.
                val changeSet = when (cToken) {
                    null -> retrofitApi.getChangeSet()
                    else -> retrofitApi.getChangeSet(cToken)
                }
                try {
                    transactionService.withinTransaction { applyChangeSet(changeSet) }
                    log.debug { "Changes applied, next continuation token: ${changeSet.continuationToken}" }
                    cTokenStateFlow.value = changeSet.continuationToken
                    changeSet
                } catch (err: Exception) {
                    // Restore the token so the same change set is requested again
                    log.warn(err) { "Failed to apply changes, continuation token: $cToken" }
                    cTokenStateFlow.value = cToken
                    throw err
                }
            }
        }
    }

    override fun clearInMemoryContinuationToken() {
        // Not suspend and takes no lock. If an exchange holding the lock fails during its
        // transaction, it writes its snapshot back over this null; a successful exchange replaces
        // the null with the reply's token. The first call also triggers the lazy load and starts
        // the saver, which then receives null.
        cTokenStateFlow.value = null
    }

    override fun clearInMemoryAuthToken() {
        (soltetraAuthenticator as SoltetraAuthenticator).clearInMemoryAuthToken()
    }

    /**
     * Hands the change set to every receiver and listener, highest priority first, with the
     * caller's coroutine context: DataRefresher recognises its own pulls by a marker in it.
     */
    private suspend fun applyChangeSet(changes: Changes) {
        (getReceivers() + getListeners()).sortedByDescending { it.priority }.forEach {
            // Both suppliers are invoked on every call. sortedByDescending is stable, so consumers
            // with equal priority keep receivers-before-listeners order: receivers R5 and R10 plus
            // listener L10 are called as R10, L10, R5. An object that implements both interfaces
            // matches the first branch and is called only as a listener.
            when (it) {
                is ChangesListener -> it.consume(changes, coroutineContext)
                is ChangesReceiver -> it.consume(changes)
            }
        }
    }

    /**
     * Shared message builders for readPurchaseOffers and askQuestion. They are evaluated only when
     * the logger level enables the lambdas that call them.
     */
    private fun continuationTokenLog(continuationToken: String?) = "Sending request with continuation token $continuationToken"

    private fun changesLog(changes: Changes) = "Received changes $changes"

    private fun continuationTokenWarn(continuationToken: String?) = "Failed to apply changes, keeping continuation token $continuationToken"

    private suspend fun <T> publishExchangeStatus(
        method: KFunction<*>,
        block: suspend () -> T
    ): T {
        // Started is emitted before the block runs, and Successful is emitted after the block
        // returns but before its result is handed back. A failure is reported before it is
        // rethrown.
        exchangeStatusFlow.emit(SoltetraApi.ExchangeStatus.Started(method))
        return try {
            val resp = block()
            exchangeStatusFlow.emit(SoltetraApi.ExchangeStatus.Completed.Successful(method))
            resp
        } catch (e: CancellationException) {
            // The coroutine is already cancelled here, so a suspending call would throw at once.
            // NonCancellable lets the suspending work in publishCancelled run before the original
            // exception is rethrown.
            withContext(NonCancellable) {
                publishCancelled(method, e)
                throw e
            }
        } catch (err: Exception) {
            // The failure is reported on the status flow first, then the same exception is
            // rethrown so callers still see it.
            handleServerError(err, method)
            throw err
        }
    }

    private suspend fun handleServerError(throwable: Throwable, method: KFunction<*>) {
        // The message is chosen by exception type, with the branches checked in order. For
        // example, an HttpException with code 404 and message Not Found emits "Bad server response
        // code: 404 Not Found". The IO branch logs at info and emits after logging; the other
        // branches emit first.
        when (throwable) {
            is AuthorizationFailedException -> {
                exchangeStatusFlow.emit(
                    SoltetraApi.ExchangeStatus.Completed.ServerError(method, "Server auth failed.", throwable)
                )
                log.error("Server auth failed.", throwable)
            }

            is HttpException -> {
                val errMsg =
                    "Bad server response code: ${throwable.code()} ${throwable.message()}"
                exchangeStatusFlow.emit(
                    SoltetraApi.ExchangeStatus.Completed.ServerError(method, errMsg, throwable)
                )
                log.warn(errMsg, throwable)
            }

            is IOException -> {
                log.info("Server IO failed", throwable)
                exchangeStatusFlow.emit(
                    SoltetraApi.ExchangeStatus.Completed.ServerError(method, "Server IO failed", throwable)
                )
            }

            else -> {
                // publishExchangeStatus passes only Exception instances, so when called from there
                // the safe cast never yields null.
                exchangeStatusFlow.emit(
                    SoltetraApi.ExchangeStatus.Completed.ServerError(method, "Unknown API error.", throwable as? Exception)
                )
                log.error("Unknown API error.", throwable)
            }
        }
    }
}
