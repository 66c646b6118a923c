/*
 * Serializable point given by latitude and longitude; altitude and radius fall back to null when
 * omitted.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class GeoCoordinates(
    val latitude: Double,               // Coordinates
    val longitude: Double,              // Coordinates
    val altitude: Double? = null,
    val radius: Double? = null
)
