/*
 * Holds an astrologer's serializable profile, including rank, prediction count and an optional
 * hidden date.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The hiddenDate field is marked contextual because Instant has no built-in serializer, so a
 * serializer must be registered in the serializers module.
 */
@Serializable
data class AstrologerProfile(
    val id: Long,
    val photoId: Long,
    val name: String,
    val surname: String,
    val information: String,
    private val expertise: String?,
    @Contextual val hiddenDate: Instant?,
    val rank: Float,
    val predictionsNumber: Int,
)
