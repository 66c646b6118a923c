/*
 * Contract for suspend callbacks reporting success or failure of profile-deletion handling, with a
 * priority.
 */
package com.bravovel.soltetra.deleteprofile

interface OnProfileDeleteCompleteListener {
    val deleteProfilePriority: Int
    suspend fun onProfileDeleteHandlingComplete()
    suspend fun onProfileDeleteHandlingError(error: Throwable)
}
