/*
 * Serializable record of one birth chart reading; the read time and like state default to null
 * when absent, and the read time needs a contextual Instant serializer.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class BirthChartReading(
    val id: Long,
    val title: String,
    val text: String,
    val selectionPriority: Int,
    private val language: String,
    @Contextual val readDate: Instant? = null,
    val liked: Boolean? = null,
)
