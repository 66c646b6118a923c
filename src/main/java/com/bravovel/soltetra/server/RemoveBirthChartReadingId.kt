/*
 * Serializable record pairing an id with a removal date kept as plain text.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class RemoveBirthChartReadingId(
    val id: Long,
    private val removeDate: String,
)
