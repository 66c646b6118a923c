/*
 * Serializable rate record whose Instant needs a contextually registered serializer.
 */
package com.bravovel.soltetra.server

import java.time.Instant

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class AppRateDto(
    @Contextual val rateDate: Instant,
    val messageId: Long?
)
