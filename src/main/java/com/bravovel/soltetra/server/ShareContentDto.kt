/*
 * Two-string payload for kotlinx serialization; serialized names equal property names.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class ShareContentDto(
    val sharingType: String,
    val type: String
)
