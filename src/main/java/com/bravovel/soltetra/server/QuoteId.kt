/*
 * ContentId holding a quote's Long id, serialized under the serial name "Quote".
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Quote")
data class QuoteId(override val id: Long) : ContentId()
