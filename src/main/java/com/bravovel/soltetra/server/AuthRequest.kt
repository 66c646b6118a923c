/*
 * Serializable authentication request that bundles device metadata, a set of customer identifiers,
 * other device identifiers, and an optional profile id and previous token.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class AuthRequest(
    val device: DeviceMetadata,
    val cuids: Set<CustomerUniqueIdentifier>,
    val customerProfileId: Long?,
    val otherDeviceIdentifiers: Set<String>,
    val previousAuthToken: String?,
)
