/*
 * Declares the suspending client contract for a remote server. It covers profile and device
 * updates, questions, birth chart readings, content marks, purchases, rectification, messages and
 * photo upload. Alongside the calls, exchangeStatusFlow carries ExchangeStatus values, and each
 * one names the interface method it concerns through a KFunction reference, so an observer can tie
 * a start or an outcome to a specific call. Two non-suspending members clear tokens held in
 * memory.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlin.reflect.KFunction
import kotlinx.coroutines.flow.Flow

/**
 * Suppresses a static-analysis warning about how many members this interface has.
 */
@Suppress("TooManyFunctions")
interface SoltetraApi {

    /**
     * Sealed, so a when over a status is exhaustive: it is either Started or one of the three
     * Completed outcomes.
     */
    sealed class ExchangeStatus {
        /**
         * A reflective reference such as SoltetraApi::pullChanges, which lets a collector pick out
         * the statuses for one method.
         */
        abstract val apiMethod: KFunction<*>

        data class Started(override val apiMethod: KFunction<*>) : ExchangeStatus()
        /**
         * Groups the final outcomes so code can test `is Completed` without listing Successful,
         * Cancel and ServerError.
         */
        sealed class Completed : ExchangeStatus() {
            data class Successful(override val apiMethod: KFunction<*>) : Completed()
            data class Cancel(override val apiMethod: KFunction<*>) : Completed()
            // message is private, so outside code cannot read it, but as a data class property it
            // still takes part in equals, hashCode and toString; cause is nullable for errors that
            // carry no exception.
            data class ServerError(
                override val apiMethod: KFunction<*>,
                private val message: String,
                val cause: Exception?
            ) : Completed()
        }
    }

    val exchangeStatusFlow: Flow<ExchangeStatus>

    suspend fun updateCustomerProfile(updateProfileRequest: UpdateProfileRequest)

    suspend fun updateDevice(deviceMetadata: DeviceMetadata)

    suspend fun supportRequest(supportRequest: SupportRequest)

    suspend fun deleteProfile()

    suspend fun askQuestion(question: Question): Changes

    suspend fun completeQuestion(question: Question): Changes

    suspend fun getAstrologers(): List<AstrologerProfile>

    suspend fun updateCustomerPreferences(customerPreferences: CustomerPreferences)

    suspend fun uploadHistoricalPurchases(receipts: List<Receipt>)

    suspend fun uploadPurchase(receipt: Receipt, price: String)

    suspend fun shareBirthChartReading(id: String, sharingType: SharingTypeReadings) : Changes
    suspend fun likeBirthChartReading(ids: Set<LikeBirthChartReadingId>) : Changes
    suspend fun removeLikeBirthChartReading(ids: Set<RemoveBirthChartReadingId>) : Changes
    suspend fun consumeBirthChartReading(ids: Set<BirthChartReadingId>)

    suspend fun updateCustomerUniqueIdentifiers(identifiers: Set<CustomerUniqueIdentifier>)

    suspend fun consumeContent(consumeContent: ConsumeContent)

    suspend fun likeContent(contentId: ContentId)
    suspend fun dislikeContent(contentId: ContentId)
    suspend fun removeMarkFromContent(removeMark: RemoveMark)
    suspend fun addContentToFavorite(contentId: ContentId)
    suspend fun deleteContentFromFavorite(contentId: ContentId)
    suspend fun scoreMessage(messageRateEvent: MessageRateEvent)

    suspend fun readPurchaseOffers(readPurchaseOffersEvent: ReadPurchaseOffer)

    suspend fun shareContent(shareContentEvent: ShareContentEvent)

    suspend fun appRateRequested(appRequestTime: Instant)
    suspend fun rateApplication(rateEvent: AppRateEvent)

    suspend fun getRectificationData(chartId: Long): RectificationFormData

    suspend fun postRectificationAnswers(rectificationAnswers: RectificationAnswers)

    suspend fun redirectBanner(redirectBanner: RedirectBanner)

    suspend fun pullChanges()

    suspend fun readMessages(readMessagesEvent: ReadMessagesEvent)

    suspend fun consumeInboxMessages(readInboxMessages: ReadInboxMessages)

    suspend fun uploadPhoto(byteArray: ByteArray, photoType: PhotoType)

    /**
     * Not suspending, so it can be called outside a coroutine.
     */
    fun clearInMemoryAuthToken()

    fun clearInMemoryContinuationToken()
}
