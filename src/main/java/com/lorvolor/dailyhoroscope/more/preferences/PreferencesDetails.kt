package com.lorvolor.dailyhoroscope.more.preferences

import java.io.Serializable
import java.time.LocalTime

/**
 * All the flaggs and other information that describe how user want to receive his stuff
 */
data class PreferencesDetails(
    val wantToReceiveHoroscopePush: Boolean = true,
    val horoscopePreferredRemindTime: LocalTime = DEFAULT_REMIND_TIME,

    val wantToReceiveTodaysHoroscopePush: Boolean = true,
    val wantToReceiveTomorrowsHoroscopePush: Boolean = true,

    val todaysHoroscopePreferredRemindTime: LocalTime = DEFAULT_REMIND_TIME,
    val tomorrowsHoroscopePreferredRemindTime: LocalTime = DEFAULT_PREFERRED_TOMORROW_PUSH_TIME
) : Serializable {
    companion object {
        /**
         * Fixed version keeps earlier serialized instances readable after recompiling. Changing it
         * makes them fail to deserialize.
         */
        private const val serialVersionUID = 1L
    }
}
