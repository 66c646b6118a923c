/*
 * Describes a form's edit availability, its linked message, its button label and an optional
 * completion time.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Like RectificationAnswers, completeDate relies on a contextual Instant serializer.
 */
@Serializable
data class RectificationForm(
    val id: Long,
    val availableForEdit: Boolean,
    val messageId: Long,
    val buttonText: String,
    @Contextual val completeDate: Instant?
)
