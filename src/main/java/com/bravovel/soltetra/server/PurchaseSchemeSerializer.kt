/*
 * Serializes ApplicationSettings.PurchaseScheme values through the shared enum serializer, passing
 * null as its default.
 */
package com.bravovel.soltetra.server

object PurchaseSchemeSerializer : CommonEnumWithDefaultSerializer<ApplicationSettings.PurchaseScheme, ApplicationSettings.PurchaseScheme>(
    enumClass = ApplicationSettings.PurchaseScheme::class, default = null
)
