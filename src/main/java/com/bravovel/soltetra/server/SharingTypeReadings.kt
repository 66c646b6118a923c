package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

/**
 * Entity meant to track users' sharing actions under specific [sharingType] value.
 */
@Serializable
data class SharingTypeReadings(
    private val sharingType: String,
)
