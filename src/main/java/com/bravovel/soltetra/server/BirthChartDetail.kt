/*
 * Describes one serializable chart entry: a planet decoded through PlanetSerializer, its degree,
 * house and raw zodiac number, and an optional reading that stays null when absent from the input.
 * The zodiac integer is turned into a sign by ChartZodiac.parseServerValue.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class BirthChartDetail(
    @Serializable(with = PlanetSerializer::class)
    val planet: Planet,
    val degree: Double,
    val house: Int,
    val zodiac: Int,
    val reading: BirthChartReading? = null,
) {
    enum class ChartZodiac(
        val serverNumerationZodiac: Int
    ) {
        ARIES(1),
        TAURUS(2),
        GEMINI(3),
        CANCER(4),
        LEO(5),
        VIRGO(6),
        LIBRA(7),
        SCORPIO(8),
        SAGITTARIUS(9),
        CAPRICORN(10),
        AQUARIUS(11),
        PISCES(12);

        companion object {
            // Unknown server values fall back to ARIES
            fun parseServerValue(serverValue: Int): ChartZodiac {
                // Because of this fallback, inputs such as 0 or 13 both become ARIES and cannot be
                // told apart from a real 1.
                return values().firstOrNull { it.serverNumerationZodiac == serverValue } ?: ARIES
            }
        }
    }

    enum class Planet {
        SUN,
        MOON,
        MERCURY,
        VENUS,
        MARS,
        JUPITER,
        SATURN,
        ASCENDANT,
        RAHU,
        KETU;
    }
}
