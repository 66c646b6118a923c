/*
 * Consumed-content event holding id, status, credit message and credit count, with custom JSON
 * serialization.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable(with = ContentConsumedEventSerializer::class)
data class ContentConsumedEvent(
    val contentId: ContentId,
    val status: Content.Status,
    val creditMessage: String,
    val assignedCreditsNumber: Int
)
