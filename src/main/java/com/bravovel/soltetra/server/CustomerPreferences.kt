/*
 * Holds a customer's horoscope and quote preferences, either of which may be null.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class CustomerPreferences(
    val horoscopePreferences: HoroscopePreferences?,
    val quotePreferences: QuotePreferences?,
) {
}
