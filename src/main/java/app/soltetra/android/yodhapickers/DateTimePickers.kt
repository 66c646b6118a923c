/*
 * Shows wheel-style time and date pickers in an AlertDialog from a Fragment and passes the chosen
 * LocalTime or LocalDate to a callback when OK is pressed. Each picker inflates its layout and
 * sizes its wheels with setElementWidth. It shows or hides the title, then builds the dialog only
 * while the fragment is at least STARTED. A DismissOnDestroyObserver ties the dialog to the
 * fragment's lifecycle, and stylingDtpAlert resizes the window and buttons after show(). pickDate
 * inflates its view inside doInLocale, which switches the context's resource locale around the
 * inflation.
 */
package app.soltetra.android.yodhapickers

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import com.github.lany192.picker.DatePicker
import com.github.lany192.picker.HourMinutePicker

import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Locale

import splitties.resources.color

fun Fragment.pickTime(
        hour: Int,
        minute: Int,
        title: CharSequence?,
        actionOnSelect: (LocalTime) -> Unit
) {
    // Stays null when the fragment is below STARTED or has no context; every later use of it is
    // null-safe.
    var alertDialog: AlertDialog? = null
    val timeView =
            layoutInflater.inflate(R.layout.time_picker_dialog, view as? ViewGroup, false)
    val isTitleSet = !title.isNullOrBlank()
    // Read from the application context, so the wheels follow the device's system 12/24-hour
    // setting.
    val is24HourFormat = DateFormat.is24HourFormat(requireContext().applicationContext)

    timeView.findViewById<HourMinutePicker>(R.id.time_picker).apply {
        setIs24HourView(is24HourFormat)
        currentHour = hour
        currentMinute = minute
        setTextSize(R.dimen.dtp_nonselected_text_size)
        setSelectedTextSize(R.dimen.dtp_selected_text_size)
        setIsAutoScrollState(false)
        setTextColor(context.color(R.color.dtpTextColor))
        setSelectedTextColor(context.color(R.color.dtpSelectedColor))
        // Only the top padding changes: it comes from one of two dimensions, depending on whether
        // a title is shown.
        setPadding(
                this.paddingLeft,
                context.resources.getDimensionPixelSize(
                        if (isTitleSet) R.dimen.dtp_top_padding_with_title
                        else R.dimen.dtp_top_padding_without_title),
                this.paddingRight,
                this.paddingBottom
        )
    }

    // Each wheel gets the same width and horizontal margins; its layout params must be
    // LinearLayout.LayoutParams or setElementWidth throws.
    timeView.findViewById<View>(R.id.hour).setElementWidth(R.dimen.dtp_time_element_width)
    timeView.findViewById<View>(R.id.minute).setElementWidth(R.dimen.dtp_time_element_width)
    timeView.findViewById<View>(R.id.amPm).setElementWidth(R.dimen.dtp_time_element_width)

    timeView.findViewById<TextView>(R.id.tv_time_picker_title).apply {
        text = title
        visibility = if (isTitleSet) View.VISIBLE else View.GONE
    }

    // Below STARTED no dialog is built or shown and no observer is added, so the call has no
    // visible effect.
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        alertDialog = context?.let {
            AlertDialog.Builder(it).let { builder ->
                builder.setCancelable(true)
                builder.setView(timeView)
                builder.setPositiveButton(R.string.ok) { _, _ ->
                    with(timeView.findViewById<HourMinutePicker>(R.id.time_picker)) {
                        // LocalTime.of throws if the picker reports an hour outside 0..23 or a
                        // minute outside 0..59.
                        val localTime =
                                LocalTime.of(currentHour, currentMinute)
                        actionOnSelect(localTime)
                    }
                }
                builder.setNegativeButton(android.R.string.cancel, null)
                builder.create()?.apply {
                    show()
                }
            }
        }
        // The observer may get a null dialog when context was null; on destroy it then only
        // unregisters itself.
        lifecycle.addObserver(DismissOnDestroyObserver(this@pickTime, alertDialog))
    }
    // Styling looks up the dialog's button views, so it runs only after show() above.
    alertDialog?.stylingDtpAlert()
}

/**
 * maxDate defaults to yesterday and minDate to 1900-01-01; with isPositiveButtonToDisable true,
 * the OK button starts disabled until a wheel changes.
 */
fun Fragment.pickDate(
        uiLocale: Locale,
        startDate: LocalDate,
        maxDate: LocalDate = LocalDate.now().minusDays(1),
        minDate: LocalDate = LocalDate.of(1900, 1, 1),
        title: CharSequence? = null,
        isPositiveButtonToDisable: Boolean = false,
        actionOnSelect: (LocalDate) -> Unit
) {
    // Set once the dialog is shown; any date change re-enables it
    var okButton: Button? = null
    // While okButton is still null, this listener does nothing, and that includes any callback
    // fired during setup by init().
    val dateChangeListener = DatePicker.OnChangedListener { _, _, _, _ ->
        okButton?.isEnabled = true
    }

    // The picker view is built with the UK locale, then the UI locale is restored
    val dateView = requireContext().doInLocale(Locale.UK, uiLocale) {
        layoutInflater.inflate(
                R.layout.date_picker_dialog,
                view as? ViewGroup, false
        ).also { dateView ->

            val isTitleSet = !title.isNullOrBlank()
            dateView.findViewById<DatePicker>(R.id.date_picker).apply {
                setOnChangedListener(dateChangeListener)
                setFormatter("%d", "%s", "%d")
                // Both bounds are local midnight of their date in epoch millis. For example,
                // 1900-01-01 gives the instant of 1900-01-01T00:00 in the device's time zone,
                // which is a negative value.
                setMinDate(minDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli())
                setMaxDate(maxDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli())
                setTextSize(R.dimen.dtp_nonselected_text_size)
                setSelectedTextSize(R.dimen.dtp_selected_text_size)
                setDividerColor(context.color(R.color.dtpDateDividerColor))
                setIsAutoScrollState(false)
                setTextColor(context.color(R.color.dtpTextColor))
                setSelectedTextColor(context.color(R.color.dtpSelectedColor))
                setPadding(
                        this.paddingLeft,
                        context.resources.getDimensionPixelSize(
                                if (isTitleSet) R.dimen.dtp_top_padding_with_title
                                else R.dimen.dtp_top_padding_without_title),
                        this.paddingRight,
                        this.paddingBottom
                )

                // The picker's month is zero-based: 2020-03-15 becomes init(2020, 2, 15), and the
                // OK handler adds 1 back.
                init(startDate.year, startDate.monthValue - 1, startDate.dayOfMonth)
            }

            dateView.findViewById<View>(R.id.month).setElementWidth(R.dimen.dtp_date_element_width)
            dateView.findViewById<View>(R.id.day).setElementWidth(R.dimen.dtp_date_element_width)
            dateView.findViewById<View>(R.id.year).setElementWidth(R.dimen.dtp_date_element_width)

            dateView.findViewById<TextView>(R.id.tv_date_picker_title).apply {
                text = title
                visibility = if (isTitleSet) View.VISIBLE else View.GONE
            }
        }
    }

    var alertDialog: AlertDialog? = null
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        alertDialog = context?.let {
            AlertDialog.Builder(it).let { builder ->
                builder.setCancelable(true)
                builder.setView(dateView)
                builder.setPositiveButton(R.string.ok) { _, _ ->
                    with(dateView.findViewById<DatePicker>(R.id.date_picker)) {
                        notifyChangeWithCurrentValue()
                        val localDate =
                                LocalDate.of(year, month + 1, dayOfMonth)
                        actionOnSelect(localDate)
                    }
                }
                builder.setNegativeButton(android.R.string.cancel, null)
                builder.create().apply {
                    show()
                }
            }
        }
        lifecycle.addObserver(DismissOnDestroyObserver(this@pickDate, alertDialog))
    }
    // This assignment is what makes dateChangeListener take effect; if no dialog was shown, it
    // stays null and the button state is never touched.
    okButton = alertDialog?.stylingDtpAlert()?.getButton(AlertDialog.BUTTON_POSITIVE)
    // With the default false, the button is enabled at once; true leaves it disabled until
    // dateChangeListener fires.
    okButton?.isEnabled = !isPositiveButtonToDisable
}

/**
 * Returns the same view through apply; width and both horizontal margins come from dimension
 * resources, while top and bottom margins are kept. Reassigning layoutParams makes the view lay
 * out again with the new values.
 */
private fun View.setElementWidth(@DimenRes dimen: Int) = apply {
    val lp = this.layoutParams as LinearLayout.LayoutParams
    lp.width = context.resources.getDimensionPixelSize(dimen)
    return@apply lp.setMargins(
            context.resources.getDimensionPixelSize(R.dimen.dtp_element_horizontal_margin),
            lp.topMargin,
            context.resources.getDimensionPixelSize(R.dimen.dtp_element_horizontal_margin),
            lp.bottomMargin
    ).also { this.layoutParams = lp }
}

private fun AlertDialog.stylingDtpAlert(): AlertDialog = apply {
    // Width is a dimension resource truncated to whole pixels by toInt(); height wraps the
    // content.
    this.window?.setLayout(
            this.context.resources.getDimension(R.dimen.dtp_dialog_width).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
    )
    // button1, button2 and button3 are the positive, negative and neutral buttons; any that
    // findViewById does not find is skipped.
    listOf(
            findViewById<TextView>(android.R.id.button1),
            findViewById<TextView>(android.R.id.button2),
            findViewById<TextView>(android.R.id.button3)
    ).forEach {
        it?.run { StylingDtpAlertButton(this) }
    }
}

/**
 * Applies temporaryLocale to this context's resources, runs function, then applies desiredLocale
 * and returns the result. desiredLocale is applied even if it differs from the locale in place
 * before the call.
 */
private fun <T> Context.doInLocale(temporaryLocale: Locale, desiredLocale: Locale, function: () -> T): T {
    fun setLocale(locale: Locale) {

        val resources = this.resources
        val configuration = resources.configuration
        // Changes are made on a copy of the current configuration. The copy is pushed with
        // updateConfiguration only when the target is not already the primary locale.
        val currentConfiguration = Configuration(configuration)

        when (Build.VERSION.SDK_INT) {
            in 1..23 -> {
                if (currentConfiguration.locale != locale) {
                    currentConfiguration.setLocale(locale)
                    this.resources.updateConfiguration(currentConfiguration, this.resources.displayMetrics)
                }
            }

            // From SDK 24 on, you can have multiple locales at a time
            else -> {
                if (currentConfiguration.locales.get(0) != locale) {
                    // Replaces the whole list with this one locale, so any secondary locales are
                    // dropped.
                    currentConfiguration.setLocales(LocaleList(locale))
                    this.resources.updateConfiguration(currentConfiguration, this.resources.displayMetrics)
                }
            }
        }
    }

    setLocale(temporaryLocale)
    val result = function()
    setLocale(desiredLocale)
    return result
}
