/*
 * Gives Java callers a static date-picker entry that forwards locale, date range and title to the
 * Fragment's pickDate extension.
 */
package com.lorvolor.dailyhoroscope

import androidx.fragment.app.Fragment
import app.soltetra.android.yodhapickers.pickDate
import java.time.LocalDate
import java.util.Locale

object Pickers {
    @JvmStatic
    fun showDatePicker(
        fragment: Fragment,
        uiLocale: Locale,
        title: CharSequence?,
        startDate: LocalDate,
        maxDate: LocalDate,
        minDate: LocalDate,
        onPickDate: (LocalDate) -> Unit
    ) {
        // The title moves after the three dates, and the picked date goes straight to onPickDate.
        fragment.pickDate(
            uiLocale,
            startDate,
            maxDate,
            minDate,
            title,
            actionOnSelect = onPickDate
        )
    }
}
