/*
 * Serializable address in which every field defaults to null, so missing JSON keys decode without
 * error.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class Address(
    val fullNormalizedAddress: String? = null,
    val engFullNormalizedAddress: String? = null,
    val country: String? = null,
    val region: String? = null,
    val subRegion: String? = null,
    val city: String? = null,
    val subCity: String? = null
)
