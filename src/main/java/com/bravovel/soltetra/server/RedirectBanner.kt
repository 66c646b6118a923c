/*
 * Serializable id and timestamp pair; the Instant field needs a contextual serializer registered
 * in the format's serializers module.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class RedirectBanner(
    private val id: Long,
    @Contextual private val redirectDate: Instant,
)
