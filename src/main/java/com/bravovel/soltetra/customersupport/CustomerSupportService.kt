/*
 * Contract for loading the current draft, storing a chosen email and sending a request.
 */
package com.bravovel.soltetra.customersupport

interface CustomerSupportService {
    suspend fun currentDraft(): CustomerSupportRequest
    suspend fun saveChosenEmail(email: String)
    suspend fun send(customerEmail: String, confirmed: Boolean, body: String)
}
