/*
 * Room type converters that store planets as their enum names, zodiac signs as server-numbered
 * integers and instants as epoch milliseconds, passing null through in both directions.
 */
package com.bravovel.soltetra.birthchart

import androidx.room.TypeConverter
import com.bravovel.soltetra.server.BirthChartDetail
import java.time.Instant

internal object BirthChartDbConverters {

    @JvmStatic
    @TypeConverter
    fun toPlanet(value: String?): BirthChartDetail.Planet? = value?.let(BirthChartDetail.Planet::valueOf)

    @JvmStatic
    @TypeConverter
    fun fomPlanet(value: BirthChartDetail.Planet?): String? = value?.name

    @JvmStatic
    @TypeConverter
    fun fromChartZodiac(value: BirthChartDetail.ChartZodiac?): Int? = value?.serverNumerationZodiac

    /**
     * Scans every constant on each call; an unknown or null number yields null instead of
     * throwing.
     */
    @JvmStatic
    @TypeConverter
    fun toChartZodiac(value: Int?): BirthChartDetail.ChartZodiac? =
        BirthChartDetail.ChartZodiac.values().find { it.serverNumerationZodiac == value }

    @JvmStatic
    @TypeConverter
    fun toInstant(value: Long?): Instant? = value?.let(Instant::ofEpochMilli)

    /**
     * Sub-millisecond precision is dropped, so reading an instant back can differ from the one
     * written.
     */
    @JvmStatic
    @TypeConverter
    fun fromInstant(value: Instant?): Long? = value?.toEpochMilli()
}
