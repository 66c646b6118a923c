/*
 * Serializable request body holding customer unique identifiers; the Set drops duplicates.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class AddCuidsRequest(val cuids: Set<CustomerUniqueIdentifier>)
