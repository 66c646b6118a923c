package com.bravovel.soltetra.server

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * actualityDate is Contextual, so the Json instance must register a LocalDate serializer or
 * encoding this class fails; mark may be null.
 */
@Serializable
data class RealQuote(
        override val id: Long,
        @Serializable(with = ContentStatusSerializer::class)
        override val status: Content.Status,
        @Contextual
        override val actualityDate: LocalDate,
        override val header: String,
        override val text: String,
        override val footer: String,
        @Serializable(with = ContentMarkSerializer::class)
        override val mark: Content.Mark?,
        override val author: String,
        override val favorite: Boolean) : Quote()
