/*
 * Holds a customer identifier together with its type, serializable through kotlinx.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class CustomerUniqueIdentifier(
    val type: String,
    val cuid: String,
)
