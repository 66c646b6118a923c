/*
 * Serializable body sent by removeMarkFromContent; the Instant needs a contextual serializer
 * registered with the Json instance.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class RemoveMark(
    val id: Long,
    val type: String,
    @Contextual val removed: Instant
)
