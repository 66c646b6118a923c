/*
 * Declares the profile operations the rest of the app uses: saving local or server details,
 * reading and observing the profile and avatar, tracking sync progress and whether the profile was
 * opened, and deleting it.
 */
package com.lorvolor.dailyhoroscope.customer

import java.net.URI

import kotlinx.coroutines.flow.Flow

interface CustomerProfileService {
    suspend fun deleteProfile(deleteOnServer: Boolean = true)
    fun observeProfileSyncInProgress(): Flow<Boolean>

    suspend fun updateProfile(details: CustomerDetails): Boolean

    fun observeCustomerProfile(): Flow<CustomerProfile>
    suspend fun getDetails(): CustomerDetails
    fun markProfileOpened()
    fun observeProfileWasOpened(): Flow<Boolean>

    suspend fun get(): CustomerProfile?

    suspend fun updateAvatar(avatar: URI)

    fun observeAvatarUri(): Flow<URI?>

    suspend fun updateFromServer(customerDetails: CustomerDetails, customerId: Long?)
}
