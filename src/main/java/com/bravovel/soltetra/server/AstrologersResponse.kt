/*
 * Serializable wrapper that holds a list of astrologer profiles under the astrologerProfiles key.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class AstrologersResponse(
    val astrologerProfiles: List<AstrologerProfile>,
)
