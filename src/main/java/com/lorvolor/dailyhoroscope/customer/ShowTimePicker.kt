/*
 * Event asking the UI to open the time picker at startTime.
 */
package com.lorvolor.dailyhoroscope.customer

import java.time.LocalTime

data class ShowTimePicker(val startTime: LocalTime) : ProfileOneOffEvent()
