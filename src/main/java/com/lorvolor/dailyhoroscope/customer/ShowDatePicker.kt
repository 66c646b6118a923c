/*
 * Event asking the UI to open the date picker at startDate.
 */
package com.lorvolor.dailyhoroscope.customer

import java.time.LocalDate

data class ShowDatePicker(val startDate: LocalDate, val forcePickerSelection: Boolean) : ProfileOneOffEvent()
