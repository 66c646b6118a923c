/*
 * Bundles a customer profile with an optional displayed country and birth location for a profile
 * update; the whole request is encoded by CustomerProfileSerializer rather than a generated
 * serializer.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable(CustomerProfileSerializer::class)
data class UpdateProfileRequest(
    val profile: CustomerProfile,
    val displayedCountry: String?,
    val structuredBirthLocation: StructuredBirthLocation?,
    val userTypedBirthLocation: String?
) {
    /**
     * sourceService has a default of null, so decoded input may omit it.
     */
    @Serializable
    data class StructuredBirthLocation(
        val geoCoordinates: GeoCoordinates,
        val sourceServiceLocationID: String,
        val address: Address,
        val sourceService: String? = null
    )
}
