/*
 * Room row for one banner that implements Banner. syncDate and redirectDate stay null until the
 * DAO's update queries first set them, and deleteBanners uses both dates to choose which rows to
 * remove.
 */
package com.lorvolor.dailyhoroscope.banner

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bravovel.soltetra.server.Banner.BannerType
import java.time.Instant

@Entity
data class BannerEntity(
    @PrimaryKey override val id: Long,
    override val type: BannerType,
    override val otherApplicationID: String?,
    override val firstTextLine: String?,
    override val secondTextLine: String?,
    override val downloadLink: String?,
    val syncDate: Instant? = null,
    val redirectDate: Instant? = null
) : Banner
