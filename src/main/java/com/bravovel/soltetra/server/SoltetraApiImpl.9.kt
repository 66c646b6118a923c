package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.TransactionService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KLogger
import okhttp3.RequestBody.Companion.toRequestBody

class SoltetraApiImpl(
    private val transactionService: TransactionService,
    private val retrofitApi: RetrofitSoltetraApi,
    private val log: KLogger,
    private val cTokenMutex: Mutex,
) : SoltetraApi {

    // Calls that return changes run under the continuation-token mutex: the changes are saved in a
    // transaction and the new token is stored; on failure the initial token is restored.
    override suspend fun completeQuestion(question: Question): Changes = publishExchangeStatus(::completeQuestion) {
        // Holding the lock from reading the token to storing the new one stops two calls from
        // sending the same token and overwriting each other's result.
        cTokenMutex.withLock {
            val initialCToken = cTokenStateFlow.value
            log.debug { "Sending request with continuation token: $initialCToken" }

            retrofitApi.completeQuestion(
                continuationToken = initialCToken,
                question = question,
            ).also {
                try {
                    transactionService.withinTransaction {
                        // Changes are confirmed only when the server moved the token forward. For
                        // example, 5 < 7 is true, but an equal token gives false. A token that is
                        // not numeric throws here, inside the try, so it is restored too.
                        dbRepository.processApiChanges(it, isConfirmed = cTokenStateFlow.value.toLong() < it.continuationToken.toLong())
                    }
                    log.debug { "Saved DB changes, new continuation token: ${it.continuationToken}" }

                    // The token is stored only after the transaction has returned, so it never
                    // runs ahead of the saved data.
                    cTokenStateFlow.value = it.continuationToken
                } catch (e: Exception) {
                    log.warn(e) { "Failed to save DB changes, restoring continuation token: $initialCToken" }
                    // Resending the old token on the next call lets the server return the same
                    // changes again. If the network call itself fails, the code never reaches this
                    // block and the token was never changed.
                    cTokenStateFlow.value = initialCToken
                    throw e
                }
            }
        }
    }

    override suspend fun postRectificationAnswers(rectificationAnswers: RectificationAnswers) {
        publishExchangeStatus(::postRectificationAnswers) {
            cTokenMutex.withLock {
                val initialCToken = cTokenStateFlow.value
                log.debug { "Sending request with continuation token: $initialCToken" }

                retrofitApi.rectificationFormAnswersRequest(
                    continuationToken = initialCToken,
                    rectificationAnswers = rectificationAnswers,
                ).also {
                    try {
                        transactionService.withinTransaction {
                            dbRepository.processApiChanges(it, isConfirmed = cTokenStateFlow.value.toLong() < it.continuationToken.toLong())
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
     * This call does not read or change the token, so it runs without the mutex.
     */
    override suspend fun getRectificationData(formID: Long): RectificationFormData =
        publishExchangeStatus(::getRectificationData) {
            retrofitApi.getRectificationData(formID = formID)
        }

    override suspend fun supportRequest(request: SupportRequest) {
        publishExchangeStatus(::supportRequest) {
            cTokenMutex.withLock {
                val initialCToken = cTokenStateFlow.value
                log.debug { "Sending request with continuation token: $initialCToken" }

                val isConfirmed = request.isConfirmed
                // Each text field becomes its own request body with type MIME_TEXT_PLAIN.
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
                            // Same confirmation rule as in completeQuestion.
                            dbRepository.processApiChanges(it, isConfirmed = cTokenStateFlow.value.toLong() < it.continuationToken.toLong())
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
}
