package com.bravovel.soltetra.server

import java.time.LocalTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The today/tomorrow fields may be absent from the server's document; consumers fall back to
 * their defaults then.
 */
@Serializable
data class HoroscopePreferences(
    val wantToReceiveHoroscopePush: Boolean,
    @Contextual val horoscopePreferredRemindTime: LocalTime?,
    val wantToReceiveTodaysHoroscopePush: Boolean? = null,
    val wantToReceiveTomorrowsHoroscopePush: Boolean? = null,
    @Contextual val todaysHoroscopePreferredRemindTime: LocalTime? = null,
    @Contextual val tomorrowsHoroscopePreferredRemindTime: LocalTime? = null,
)
