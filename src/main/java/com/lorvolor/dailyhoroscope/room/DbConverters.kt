/*
 * Pairs each stored type with a reader and a writer that Room calls for columns of that type, so
 * DAOs work with the rich types directly.
 */
package com.lorvolor.dailyhoroscope.room

import androidx.room.TypeConverter
import com.bravovel.soltetra.Gender
import java.net.URI
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime

/**
 * Column forms shared by the DAO implementations: Instant as epoch milliseconds, dates and times as
 * ISO text, enums by constant name. Null passes through both ways.
 */
object DbConverters {
    /**
     * Precision stops at milliseconds: an Instant 1,500,700 ns past the epoch is stored as 1 and
     * reads back as 1 ms past it.
     */
    @TypeConverter
    @JvmStatic
    fun toInstant(value: Long?): Instant? = value?.let(Instant::ofEpochMilli)

    @TypeConverter
    @JvmStatic
    fun fromInstant(value: Instant?): Long? = value?.toEpochMilli()

    @TypeConverter
    @JvmStatic
    fun toLocalDate(value: String?): LocalDate? = value?.let(LocalDate::parse)

    @TypeConverter
    @JvmStatic
    fun fromLocalDate(value: LocalDate?): String? = value?.toString()

    @TypeConverter
    @JvmStatic
    fun toLocalTime(value: String?): LocalTime? = value?.let(LocalTime::parse)

    @TypeConverter
    @JvmStatic
    fun fromLocalTime(value: LocalTime?): String? = value?.toString()

    /**
     * Reads column text into a Gender. valueOf needs the exact constant name, so a stored name
     * that matches no constant throws IllegalArgumentException.
     */
    @TypeConverter
    @JvmStatic
    fun fromGender(value: String?): Gender? = value?.let(Gender::valueOf)

    @TypeConverter
    @JvmStatic
    fun toGender(value: Gender?): String? = value?.name

    @TypeConverter
    @JvmStatic
    fun toUri(value: String?): URI? = value?.let(URI::create)

    @TypeConverter
    @JvmStatic
    fun fromUri(value: URI?): String? = value?.toString()
}
