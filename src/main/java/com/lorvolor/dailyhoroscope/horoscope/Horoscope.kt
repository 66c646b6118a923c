/*
 * Read-only view of one horoscope, implemented by HoroscopeEntity: the server content, its period
 * and date, the text parts, the lock state and the reader's mark.
 */
package com.lorvolor.dailyhoroscope.horoscope

import com.bravovel.soltetra.server.Content
import com.bravovel.soltetra.server.Period
import com.lorvolor.dailyhoroscope.Person
import java.time.LocalDate

interface Horoscope {
    val id: Long
    val mark: Content.Mark?
    val author: Person?
    val actualityDate: LocalDate
    val period: Period
    val header: String
    val text: String
    val footer: String
    val isLocked: Boolean
    val lockedInfo: LockedInfo?
    val isActual: Boolean
    val colorOfTheDay: ColorOfTheDay?
}
