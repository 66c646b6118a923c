// Stand-in for the com.github.lany192 picker library, not the real library (it is not served): a
// date picker of three NumberPicker wheels (ids year, month, day; in the locale's date order),
// kept within a minimum and maximum date. Months are zero-based in init, getMonth and the
// listener, as in android.widget.DatePicker.
package com.github.lany192.picker;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Locale;

public class DatePicker extends PickerRow {
    private final Locale locale;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;
    private LocalDate date = LocalDate.now();
    private LocalDate minDate = LocalDate.of(1900, 1, 1);
    private LocalDate maxDate = LocalDate.of(2100, 12, 31);
    private String yearFormat = "%d";
    private String monthFormat = "%s";
    private String dayFormat = "%d";
    private OnChangedListener listener;

    public DatePicker(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        locale = getResources().getConfiguration().getLocales().get(0);
        for (char field : DateFormat.getDateFormatOrder(context)) {
            if (field == 'y') {
                yearWheel = addWheel("year", year -> setDate(date.withYear(year), true));
            } else if (field == 'M') {
                monthWheel = addWheel("month", month -> setDate(date.withMonth(month), true));
            } else {
                dayWheel = addWheel("day", day -> setDate(date.withDayOfMonth(day), true));
            }
        }
        setDate(date, false);
    }

    public void init(final int year, final int monthOfYear, final int dayOfMonth) {
        setDate(LocalDate.of(year, monthOfYear + 1, dayOfMonth), false);
    }

    public void setOnChangedListener(final OnChangedListener listener) {
        this.listener = listener;
    }

    /** Formats of the year, month and day labels; a month format with %s shows the month's name. */
    public void setFormatter(final String yearFormat, final String monthFormat, final String dayFormat) {
        this.yearFormat = yearFormat;
        this.monthFormat = monthFormat;
        this.dayFormat = dayFormat;
        setDate(date, false);
    }

    /** The earliest date, as epoch milliseconds of its local midnight. */
    public void setMinDate(final long minDate) {
        this.minDate = Instant.ofEpochMilli(minDate).atZone(ZoneId.systemDefault()).toLocalDate();
        setDate(date, false);
    }

    /** The latest date, as epoch milliseconds of its local midnight. */
    public void setMaxDate(final long maxDate) {
        this.maxDate = Instant.ofEpochMilli(maxDate).atZone(ZoneId.systemDefault()).toLocalDate();
        setDate(date, false);
    }

    /** Takes a value typed into a wheel, then tells the listener the current date. */
    public void notifyChangeWithCurrentValue() {
        commitTypedValues();
        notifyListener();
    }

    public int getYear() {
        return date.getYear();
    }

    public int getMonth() {
        return date.getMonthValue() - 1;
    }

    public int getDayOfMonth() {
        return date.getDayOfMonth();
    }

    private void setDate(final LocalDate newDate, final boolean notify) {
        date = newDate.isBefore(minDate) ? minDate : newDate.isAfter(maxDate) ? maxDate : newDate;
        final int year = date.getYear();
        final int month = date.getMonthValue();
        setRange(yearWheel, minDate.getYear(), maxDate.getYear(), year, v -> String.format(locale, yearFormat, v));
        setRange(monthWheel,
                year == minDate.getYear() ? minDate.getMonthValue() : 1,
                year == maxDate.getYear() ? maxDate.getMonthValue() : 12,
                month, this::monthLabel);
        setRange(dayWheel,
                year == minDate.getYear() && month == minDate.getMonthValue() ? minDate.getDayOfMonth() : 1,
                year == maxDate.getYear() && month == maxDate.getMonthValue() ? maxDate.getDayOfMonth() : date.lengthOfMonth(),
                date.getDayOfMonth(), v -> String.format(locale, dayFormat, v));
        if (notify) {
            notifyListener();
        }
    }

    private String monthLabel(final int month) {
        return monthFormat.contains("%s")
                ? String.format(locale, monthFormat, DateFormatSymbols.getInstance(locale).getShortMonths()[month - 1])
                : String.format(locale, monthFormat, month);
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onChanged(this, getYear(), getMonth(), getDayOfMonth());
        }
    }

    public interface OnChangedListener {
        void onChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }
}
