/*
 * Room type converters that store a ContentId as its encoded string and the Content Mark and
 * Status values by constant name. Every converter maps null to null in both directions.
 */
package com.lorvolor.dailyhoroscope.horoscope

import androidx.room.TypeConverter
import com.bravovel.soltetra.server.Content
import com.bravovel.soltetra.server.ContentId

internal object ContentDbConverters {
    @TypeConverter
    @JvmStatic
    fun toContentId(value: String?): ContentId? = value?.let { ContentId.decode(it) }

    @TypeConverter
    @JvmStatic
    fun fromContentId(value: ContentId?): String? = value?.encode()

    /**
     * valueOf fails on a stored name that matches no Mark constant, so renaming a constant breaks
     * reading rows that already hold the old name.
     */
    @TypeConverter
    @JvmStatic
    fun toMark(value: String?): Content.Mark? = value?.let { Content.Mark.valueOf(it) }

    @TypeConverter
    @JvmStatic
    fun fromMark(value: Content.Mark?) = value?.name

    @TypeConverter
    @JvmStatic
    fun toStatus(value: String?): Content.Status? = value?.let { Content.Status.valueOf(it) }

    @TypeConverter
    @JvmStatic
    fun fromStatus(value: Content.Status?) = value?.name
}
