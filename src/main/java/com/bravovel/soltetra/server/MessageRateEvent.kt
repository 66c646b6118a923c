/*
 * Pairs a message id with an integer rating and the instant it was given.
 */
package com.bravovel.soltetra.server

import java.time.Instant

data class MessageRateEvent(
    val messageId: MessageId,
    val rating: Int,
    val rateDate: Instant
)
