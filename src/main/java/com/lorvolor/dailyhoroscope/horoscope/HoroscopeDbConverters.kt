/*
 * Room converter that stores a Period by its enum name. Null stays null, and a stored name that no
 * longer exists in Period fails on read.
 */
package com.lorvolor.dailyhoroscope.horoscope

import androidx.room.TypeConverter
import com.bravovel.soltetra.server.Period

object HoroscopeDbConverters {
    @TypeConverter
    @JvmStatic
    fun fromPeriod(value: String?): Period? = value?.let { Period.valueOf(it) }

    @TypeConverter
    @JvmStatic
    fun toPeriod(value: Period?) = value?.name
}
