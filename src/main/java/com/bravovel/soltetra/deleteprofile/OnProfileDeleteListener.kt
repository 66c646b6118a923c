/*
 * Suspend callback contract for profile deletion, with an integer priority per listener.
 */
package com.bravovel.soltetra.deleteprofile

interface OnProfileDeleteListener {
    val deleteProfilePriority: Int
    suspend fun profileWasDeleted()
}
