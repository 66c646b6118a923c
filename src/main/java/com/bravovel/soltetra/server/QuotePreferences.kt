/*
 * Serializable quote-push opt-in flag with an optional, nullable reminder time.
 */
package com.bravovel.soltetra.server

import java.time.LocalTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * LocalTime is marked Contextual, so its serializer must be registered at runtime.
 */
@Serializable
data class QuotePreferences(
    val wantToReceiveQuotePush: Boolean,
    @Contextual val quotePreferredRemindTime: LocalTime?
)
