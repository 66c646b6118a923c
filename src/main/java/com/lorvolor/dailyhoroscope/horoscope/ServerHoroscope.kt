/*
 * Horoscope implementation where status is the only property not overridden; Room's @Embedded
 * flattens three nullable parts into this row.
 */
package com.lorvolor.dailyhoroscope.horoscope

import androidx.room.Embedded
import com.bravovel.soltetra.server.Content
import com.bravovel.soltetra.server.Period
import com.lorvolor.dailyhoroscope.Person
import java.time.LocalDate

/**
 * Author columns take the bare prefix author, colour columns take color_, and LockedInfo columns
 * keep their own names, so these names must stay distinct from the other columns.
 */
data class ServerHoroscope(
    override val id: Long,
    override val period: Period,
    override val header: String,
    override val footer: String,
    override val text: String,
    override val isActual: Boolean,
    override val isLocked: Boolean,
    val status: Content.Status,
    override val actualityDate: LocalDate,
    override val mark: Content.Mark?,
    @Embedded(prefix = "author") override val author: Person?,
    @Embedded override val lockedInfo: LockedInfo?,
    @Embedded(prefix = "color_") override val colorOfTheDay: ColorOfTheDay?,
) : Horoscope
