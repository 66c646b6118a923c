package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

/**
 * clientData is the client's time of the like, in epoch milliseconds as a String.
 */
@Serializable
data class LikeBirthChartReadingId(
    val id: Long,
    val clientData: String,
)
