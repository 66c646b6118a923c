/*
 * Pairs the Horoscope fields (id, period, status, actuality flag and date) with a required
 * lock-reason header and text and an optional card text.
 */
package com.bravovel.soltetra.server

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Status is encoded through ContentStatusSerializer, while actualityDate is contextual, so the
 * format's serializers module must register a LocalDate serializer.
 */
@Serializable
data class LockedHoroscope(
        override val id: Long,
        override val period: Period,
        @Serializable(with = ContentStatusSerializer::class)
        override val status: Content.Status,
        val lockReasonHeader: String,
        val lockReasonText: String,
        val lockReasonCardText: String? = null,
        override val actual: Boolean,
        @Contextual
        override val actualityDate: LocalDate
) : Horoscope()
