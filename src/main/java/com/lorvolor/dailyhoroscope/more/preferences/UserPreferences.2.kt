package com.lorvolor.dailyhoroscope.more.preferences

import java.time.LocalTime

/**
 * The morning reminder defaults to 11:00 and tomorrow's to 19:00.
 */
val DEFAULT_REMIND_TIME = LocalTime.of(11,0)
val DEFAULT_PREFERRED_TOMORROW_PUSH_TIME: LocalTime = LocalTime.of(19, 0)
