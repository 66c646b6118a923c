/*
 * Room row for one horoscope. The server payload is embedded as columns next to the local read and
 * like/dislike dates and three sync timestamps. Each Horoscope property simply forwards to the
 * embedded server data.
 */
package com.lorvolor.dailyhoroscope.horoscope

import androidx.room.Embedded
import androidx.room.Entity
import com.bravovel.soltetra.server.Content
import com.bravovel.soltetra.server.Period
import com.lorvolor.dailyhoroscope.Person
import java.time.Instant
import java.time.LocalDate

/**
 * The id key column comes from the embedded ServerHoroscope, so there is one row per server id.
 */
@Entity(primaryKeys = ["id"])
data class HoroscopeEntity(
    @Embedded val serverData: ServerHoroscope,
    val localReadDate: Instant? = null,
    val localLikeDislikeDate: Instant? = null,
    val readSyncDate: Instant,
    val likeSyncDate: Instant,
    val removeMarkSyncDate: Instant
) : Horoscope {
    override val id: Long get() = serverData.id
    override val mark: Content.Mark? get() = serverData.mark
    override val author: Person? get() = serverData.author
    override val actualityDate: LocalDate get() = serverData.actualityDate
    override val period: Period get() = serverData.period
    override val header: String get() = serverData.header
    override val text: String get() = serverData.text
    override val footer: String get() = serverData.footer
    override val isLocked: Boolean get() = serverData.isLocked
    override val lockedInfo: LockedInfo? get() = serverData.lockedInfo
    override val isActual: Boolean get() = serverData.isActual
    override val colorOfTheDay: ColorOfTheDay? get() = serverData.colorOfTheDay
}
