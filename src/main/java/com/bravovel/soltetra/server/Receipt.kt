/*
 * Holds in-app purchase data and its signature as serializable strings.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

/**
 * Property names serve unchanged as serialized keys.
 */
@Serializable
data class Receipt(
        val INAPP_PURCHASE_DATA: String,
        val INAPP_DATA_SIGNATURE: String)
