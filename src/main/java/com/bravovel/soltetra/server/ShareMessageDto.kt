package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Associates a user's sharing ([sharingType] key, plain string)
 * with the time when it happened ([shareDate]).
 */
@Serializable
data class ShareMessageDto private constructor(
    private val sharingType: String,
    @Contextual private val shareDate: Instant,
)
