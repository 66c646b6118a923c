/*
 * Serializable payload holding a list of reading ids, kept in the given order.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class BirthChartReadings(
    val ids: List<Long>
)
