package com.bravovel.soltetra.server

/**
 * Persistence contract for auth and continuation tokens plus customer data; every loader returns
 * null when nothing is available.
 */
interface ApiRepository {
    fun saveAuthToken(authToken: String?)
    fun loadAuthToken(): String?
    fun loadContinuationToken(): String?

    fun loadCustomerUniqueIdentifiers(): Set<CustomerUniqueIdentifier>?
    fun saveContinuationToken(continuationToken: String?)

    fun loadInvitationUrl(): String?

    fun loadCustomerProfileId(): Long?


}
