/*
 * Serializable wrapper that holds a list of receipt strings.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class HistoricalPurchases(
    val receipts: List<String>,
)
