/*
 * Describes a quote, a subtype of Quote, that kotlinx.serialization can encode and decode, with
 * custom serializers for its status and its nullable mark.
 */
package com.bravovel.soltetra.server

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * actualityDate is contextual, so the serializers module in use must supply a LocalDate
 * serializer.
 */
@Serializable
data class RealQuote(
        val id: Long,
        @Serializable(with = ContentStatusSerializer::class)
        val status: Content.Status,
        @Contextual
        val actualityDate: LocalDate,
        val header: String,
        val text: String,
        val footer: String,
        @Serializable(with = ContentMarkSerializer::class)
        val mark: Content.Mark?,
        val author: String,
        val favorite: Boolean) : Quote()
