/*
 * Converts BannerType to and from its enum name so Room can store it as text.
 */
package com.lorvolor.dailyhoroscope.banner

import androidx.room.TypeConverter
import com.bravovel.soltetra.server.Banner.BannerType

object BannerDbConverters {
    /**
     * Null stays null; a name that matches no BannerType constant makes valueOf throw
     * IllegalArgumentException.
     */
    @TypeConverter
    @JvmStatic
    fun toBannerType(value: String?) = value?.let { name -> BannerType.valueOf(name) }

    @TypeConverter
    @JvmStatic
    fun fromBannerType(value: BannerType?) = value?.name
}
