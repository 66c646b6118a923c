/*
 * Serializable wrapper whose one field holds a list of id-and-removal-date records.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class RemoveLikeBirthChartReadings(
    private val readingsLikeRemoveData: List<RemoveBirthChartReadingId>
)
