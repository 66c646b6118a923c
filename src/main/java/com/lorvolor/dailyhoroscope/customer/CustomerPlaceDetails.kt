/*
 * Holds a resolved birth place: the source service's location ID, its coordinates, the name shown
 * to the user, the normalized address and optional parsed address parts. It implements
 * Serializable with a fixed version ID.
 */
package com.lorvolor.dailyhoroscope.customer

import java.io.Serializable

data class CustomerPlaceDetails(
    val sourceService: String?,
    val sourceServiceLocationID: String,
    val latitude: Double,
    val longitude: Double,
    val userViewed: String, //Place name what user saw
    val fullNormalizedAddress: String,
    val engFullNormalizedAddress: String? = null,
    val parsedCountry: String? = null,
    val parsedRegion: String? = null, //such as state or other
    val parsedSubRegion: String? = null,
    val parsedCity: String? = null,
    val parsedSubCity: String? = null
) : Serializable {
    companion object {
        const val serialVersionUID: Long = 42
    }
}
