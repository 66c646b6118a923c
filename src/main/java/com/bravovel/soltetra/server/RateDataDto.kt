/*
 * Serializable integer rating paired with its Instant timestamp.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Instant needs a registered contextual serializer.
 */
@Serializable
data class RateDataDto(
    val rating: Int,
    @Contextual val rateDate: Instant,
)
