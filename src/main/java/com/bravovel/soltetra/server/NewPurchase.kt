/*
 * Serializable purchase: receipt and price, both kept as text.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class NewPurchase(
    val receipt: String,
    val price: String
)
