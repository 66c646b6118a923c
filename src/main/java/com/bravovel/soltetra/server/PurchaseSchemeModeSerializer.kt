/*
 * Wires ApplicationSettings.PurchaseSchemeMode to the shared enum serializer, passing DEFAULT as
 * its constant.
 */
package com.bravovel.soltetra.server

object PurchaseSchemeModeSerializer :
    CommonEnumWithDefaultSerializer<ApplicationSettings.PurchaseSchemeMode, ApplicationSettings.PurchaseSchemeMode>(
        ApplicationSettings.PurchaseSchemeMode::class,
        ApplicationSettings.PurchaseSchemeMode.DEFAULT
    )
