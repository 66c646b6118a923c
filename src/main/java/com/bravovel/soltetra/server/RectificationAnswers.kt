/*
 * Bundles the answers given for one form, identified by formId, for kotlinx serialization.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * completeDate defaults to null; its Instant needs a contextual serializer registered at runtime.
 */
@Serializable
data class RectificationAnswers(
    val formId: Long,
    val answers: List<RectificationAnswer>,
    @Contextual val completeDate: Instant? = null
)
