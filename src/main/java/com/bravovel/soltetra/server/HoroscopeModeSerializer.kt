package com.bravovel.soltetra.server

/**
 * Serializes HoroscopeMode through the shared enum-with-default serializer, giving
 * YESTERDAY_TODAY_MODE as its default value.
 */
object HoroscopeModeSerializer : CommonEnumWithDefaultSerializer<ApplicationSettings.HoroscopeMode, ApplicationSettings.HoroscopeMode>(
    ApplicationSettings.HoroscopeMode::class,
    ApplicationSettings.HoroscopeMode.YESTERDAY_TODAY_MODE,
)
