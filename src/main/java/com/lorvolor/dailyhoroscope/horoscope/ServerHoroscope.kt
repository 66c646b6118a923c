package com.lorvolor.dailyhoroscope.horoscope

import com.bravovel.soltetra.server.Content
import com.bravovel.soltetra.server.Period
import com.lorvolor.dailyhoroscope.Person
import java.time.LocalDate

/**
 * The override modifiers show every field except status is declared by Horoscope. Status is extra
 * server data.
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
    override val author: Person?,
    override val lockedInfo: LockedInfo?,
    override val colorOfTheDay: ColorOfTheDay?,
) : Horoscope
