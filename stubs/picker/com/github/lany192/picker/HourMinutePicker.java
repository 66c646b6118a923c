// Stand-in for the com.github.lany192 picker library, not the real library (it is not served): a
// time picker of NumberPicker wheels for hour, minute and (in 12-hour mode) AM/PM, ids hour,
// minute and amPm. currentHour is always 0-23.
package com.github.lany192.picker;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * Every setter and wheel listener goes through show, which clamps hour to 0-23 and minute to 0-59
 * and rebuilds all wheels; in 12-hour mode, hour wheel 3 with AM/PM value 1 gives hour 15.
 */
public class HourMinutePicker extends PickerRow {
    private final Locale locale;
    private final NumberPicker hourWheel;
    private final NumberPicker minuteWheel;
    private final NumberPicker amPmWheel;
    private boolean is24HourView;
    private int hour;
    private int minute;

    public HourMinutePicker(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        locale = getResources().getConfiguration().getLocales().get(0);
        is24HourView = DateFormat.is24HourFormat(context);
        hourWheel = addWheel("hour", value -> show(is24HourView ? value : value % 12 + (hour >= 12 ? 12 : 0), minute));
        minuteWheel = addWheel("minute", value -> show(hour, value));
        amPmWheel = addWheel("amPm", value -> show(hour % 12 + 12 * value, minute));
        show(hour, minute);
    }

    public void setIs24HourView(final boolean is24HourView) {
        this.is24HourView = is24HourView;
        show(hour, minute);
    }

    public int getCurrentHour() {
        return hour;
    }

    public void setCurrentHour(final int currentHour) {
        show(currentHour, minute);
    }

    public int getCurrentMinute() {
        return minute;
    }

    public void setCurrentMinute(final int currentMinute) {
        show(hour, currentMinute);
    }

    private void show(final int newHour, final int newMinute) {
        hour = Math.max(0, Math.min(23, newHour));
        minute = Math.max(0, Math.min(59, newMinute));
        if (is24HourView) {
            setRange(hourWheel, 0, 23, hour, v -> String.format(locale, "%02d", v));
        } else {
            setRange(hourWheel, 1, 12, hour % 12 == 0 ? 12 : hour % 12, v -> String.format(locale, "%d", v));
        }
        setRange(minuteWheel, 0, 59, minute, v -> String.format(locale, "%02d", v));
        final String[] amPm = DateFormatSymbols.getInstance(locale).getAmPmStrings();
        setRange(amPmWheel, 0, 1, hour / 12, v -> amPm[v]);
        amPmWheel.setVisibility(is24HourView ? GONE : VISIBLE);
    }
}
