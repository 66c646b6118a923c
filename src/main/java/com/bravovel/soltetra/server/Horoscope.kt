/*
 * Serializable sealed base for horoscope content; each subclass supplies an id, status, period,
 * actuality flag and actuality date.
 */
package com.bravovel.soltetra.server

import java.time.LocalDate
import kotlinx.serialization.Serializable

@Serializable
sealed class Horoscope : Content() {
    abstract val id: Long

    abstract val status: Content.Status

    abstract val period: Period

    abstract val actual: Boolean

    abstract val actualityDate: LocalDate
}
