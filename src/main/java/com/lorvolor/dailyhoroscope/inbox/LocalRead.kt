/*
 * Pairs a message id with the instant at which it was read locally.
 */
package com.lorvolor.dailyhoroscope.inbox

import java.time.Instant

internal data class LocalRead(
    val id: String,
    val readLocally: Instant
)
