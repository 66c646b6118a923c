/*
 * Keeps a single support-request draft and sends it. The stored draft is reused, or a new one is
 * created and prefilled from the last sent request. Email choices and the message text are written
 * into that draft. On send, it builds a subject from the device and user ids and posts the request
 * with the collected log through the API. On success it stamps the send date. A state flow holds
 * true only while the API call is in progress.
 */
package com.bravovel.soltetra.customersupport

import com.bravovel.soltetra.logging.LogProvider
import com.bravovel.soltetra.server.SupportRequest
import com.bravovel.soltetra.server.SoltetraApi
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import mu.KLogger
import mu.KotlinLogging

class CustomerSupportServiceImpl(
    private val soltetraApi: SoltetraApi,
    private val logProvider: LogProvider,
    private val customerSupportDao: CustomerSupportDao,
    internal val customerSupportInfoProvider: CustomerSupportInfoProvider,
) : CustomerSupportService {

    private val log: KLogger = KotlinLogging.logger {}

    private val isSendingMutableStateFlow = MutableStateFlow(false)
    private val isSendingFlow: Flow<Boolean> = isSendingMutableStateFlow

    /**
     * Returns the stored draft, or else saves a new one and returns it with the id the DAO
     * assigned. The new draft copies the email and confirmation flag from the latest sent request;
     * a blank email becomes null, and with no prior request it starts unconfirmed with no email.
     */
    override suspend fun currentDraft(): CustomerSupportRequest {
        val draft = customerSupportDao.findDraft()
        return draft ?: run {
            val lastSentRequest = customerSupportDao.findLatestSentRequest()
            val prepopulatedEmail = lastSentRequest?.customerEmail?.takeIf { it.isNotBlank() }
            val prepopulatedIsConfirmed = lastSentRequest?.isConfirmed ?: false
            val request = CustomerSupportRequest(
                isConfirmed = prepopulatedIsConfirmed,
                customerEmail = prepopulatedEmail,
            )
            val draftId = customerSupportDao.save(request)
            request.copy(id = draftId)
        }
    }

    /**
     * Creates the draft first if none exists, and always marks the chosen email as confirmed.
     */
    override suspend fun saveChosenEmail(customerEmail: String) {
        val draft = currentDraft()
        val request = draft.copy(customerEmail = customerEmail, isConfirmed = true)
        customerSupportDao.update(request)
    }

    override suspend fun send(customerEmail: String, isEmailConfirmed: Boolean, text: String) {
        val draft = currentDraft()
        val request = draft.copy(
            customerEmail = customerEmail,
            isConfirmed = isEmailConfirmed,
            body = text,
        )
        // Saved before the network call, so the typed text survives a failed send.
        customerSupportDao.update(request)
        val collectedLog = logProvider.collectLog()

        // For example, a device id ending in "a1b2c3d4" and user id 35 give "id: a1b2c3d4cz".
        val customerId = withContext(Dispatchers.IO) {
            customerSupportInfoProvider.getUserId()
        }
        // Id: last 8 chars of the device id, then 'c', then the user id in base 36
        val subject = if (customerId != null) {
            "Soltetra support request, id: ${customerSupportInfoProvider.deviceId.takeLast(8)}c${customerId.toString(radix = 36)}"
        } else {
            "Soltetra support request, id: unknown"
        }

        log.info { "Sending support request from customer $customerId, subject '$subject'" }
        try {
            // The finally block resets this to false whether the call succeeds or throws.
            isSendingMutableStateFlow.emit(true)
            val address = customerSupportInfoProvider.sendToEmail

            // A null email or body is sent as an empty string.
            soltetraApi.supportRequest(
                SupportRequest(
                    isConfirmed = request.isConfirmed,
                    customerEmail = request.customerEmail ?: "",
                    supportEmail = address,
                    emailBody = request.body ?: "",
                    emailSubject = subject,
                    log = collectedLog,
                )
            )
            // sendDate is set only after the API call returns without throwing.
            customerSupportDao.update(request.copy(sendDate = Instant.now()))
        } catch (e: Throwable) {
            // Failures are logged and rethrown, so the caller can offer to try again.
            log.warn(e) { "Error sending support request" }
            throw e
        } finally {
            isSendingMutableStateFlow.emit(false)
        }
    }
}
