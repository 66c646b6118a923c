package com.bravovel.soltetra.server

import java.time.LocalDate
import kotlinx.serialization.Serializable

/**
 * Sealed, so kotlinx.serialization knows every concrete horoscope subtype when serializing
 * polymorphically.
 */
@Serializable
sealed class Horoscope : Content() {
    abstract fun getId(): Long

    abstract fun getStatus(): Content.Status

    abstract fun getPeriod(): Period

    abstract fun getActual(): Boolean

    abstract fun getActualityDate(): LocalDate
}
