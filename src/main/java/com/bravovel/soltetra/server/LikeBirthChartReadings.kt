package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class LikeBirthChartReadings(
    private val readingsLikeData: List<LikeBirthChartReadingId>
)
