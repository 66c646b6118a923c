/*
 * Records that a content item was consumed at a given instant, using a custom flat serializer.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Serializable

@Serializable(with = ConsumeContentSerializer::class)
data class ConsumeContent(
    val id: ContentId,
    val consumed: Instant
)
