/*
 * A dialog-style settings screen that shows three reminder times with their on/off switches, lets
 * the user pick new times, and asks for confirmation before deleting the profile. onViewCreated
 * sets up the toolbar and click listeners once. Mavericks calls invalidate after state changes,
 * and it redraws section visibility, time text, switch states and colours from the view model
 * state. User actions go back only through view model calls, whose state updates trigger
 * invalidate again. Today and tomorrow times are range-checked here before being sent; a pick
 * outside the range shows an alert instead.
 */
package com.lorvolor.dailyhoroscope.more.preferences

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import app.soltetra.android.yodhapickers.pickTime
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.server.ApplicationSettings
import com.lorvolor.dailyhoroscope.R
import com.lorvolor.dailyhoroscope.formatTime
import com.lorvolor.dailyhoroscope.view.onClickWithDebounce
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalTime
import mu.KotlinLogging
import splitties.alertdialog.appcompat.alertDialog
import splitties.alertdialog.appcompat.messageResource
import splitties.alertdialog.appcompat.negativeButton
import splitties.alertdialog.appcompat.positiveButton
import splitties.alertdialog.appcompat.titleResource
import splitties.resources.color
import splitties.resources.drawable

/**
 * The layout id is passed to the generated Hilt base class, which inflates it; setStyle and
 * dismissAllowingStateLoss below are called on that base.
 */
@AndroidEntryPoint
class PreferencesFragment() :
    Hilt_PreferencesFragment(R.layout.fragment_preferences),
    MavericksView {

    /**
     * Scoped to this fragment; every read below goes through withState, so each read sees the
     * state at that moment.
     */
    private val viewModel: UserPreferencesViewModel by fragmentViewModel()

    private val log = KotlinLogging.logger {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar = view.findViewById<Toolbar>(R.id.tbPreferences)
        toolbar.setTitle(com.lorvolor.dailyhoroscope.R.string.settings)
        // context!! throws if the fragment is not attached; this runs only while the view is being
        // created.
        toolbar.setTitleTextColor(context!!.color(com.lorvolor.dailyhoroscope.R.color.colorTextBlackPrimary))
        val drawable = context!!.drawable(com.lorvolor.dailyhoroscope.R.drawable.ic_ab_back_material)
        // If the back drawable cannot be loaded, a warning is logged and the null drawable is
        // still assigned below, leaving the toolbar without a navigation icon.
        drawable?.let {
            it.setTintMode(PorterDuff.Mode.SRC_ATOP)
            it.setTint(context!!.color(com.lorvolor.dailyhoroscope.R.color.colorPrimary2))
        } ?: run {
            log.warn("failed because object zero: %s .", null as Throwable?)
        }
        toolbar.navigationIcon = drawable

        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)

        // Back navigation closes the dialog; allowing state loss means no exception is thrown if
        // the host has already saved its state.
        toolbar.setNavigationOnClickListener {
            dismissAllowingStateLoss()
        }

        // Loaded once and shared as the title of all three time pickers.
        val reminderTitle = context!!.resources.getText(R.string.reminder_time)
        val horoscopeReminderClickListener = View.OnClickListener {
            // The state is read when the view is clicked, not when the listener is built, so the
            // picker opens at the currently stored time.
            val startTime = withState(viewModel) { it.prefsDetails.horoscopePreferredRemindTime }
            pickTime(
                startTime.hour,
                startTime.minute,
                reminderTitle
            ) {
                viewModel.onHoroscopeTimeChanged(it)
            }
        }

        val todayHoroscopeReminderClickListener = View.OnClickListener {
            val startTime = withState(viewModel) { it.prefsDetails.todaysHoroscopePreferredRemindTime }
            pickTime(
                startTime.hour,
                startTime.minute,
                reminderTitle
            ) {
                // Today's reminder is only allowed between 00:00 and 18:59
                if (!it.isBefore(LocalTime.of(0, 0)) && !it.isAfter(
                        LocalTime.of(
                            18,
                            59
                        )
                    )
                ) {
                    // Both bounds are inclusive: 18:59 is accepted, while 19:00 falls to the alert
                    // branch and the stored time stays unchanged.
                    viewModel.onTodayHoroscopeTimeChanged(it)
                } else {
                    // A picker result that arrives after the fragment has stopped is dropped
                    // silently, and no dialog is shown.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        context?.let {
                            it.alertDialog {
                                messageResource = R.string.str_time_limit_text_today
                                titleResource = R.string.str_time_limit_header
                                setPositiveButton(android.R.string.ok, null)
                            }.show()
                        }
                    }
                }
            }
        }

        val tomorrowHoroscopeReminderClickListener = View.OnClickListener {
            val startTime = withState(viewModel) { it.prefsDetails.tomorrowsHoroscopePreferredRemindTime }
            pickTime(
                startTime.hour,
                startTime.minute,
                reminderTitle
            ) {
                // Tomorrow's reminder is only allowed between 19:00 and 23:59
                if (!it.isBefore(LocalTime.of(19, 0)) && !it.isAfter(
                        LocalTime.of(
                            23,
                            59
                        )
                    )
                ) {
                    // Both bounds are inclusive: 19:00 and 23:59 are accepted, while 18:30 is
                    // rejected. This window sits directly after the 00:00 to 18:59 window for
                    // today.
                    viewModel.onTomorrowHoroscopeTimeChanged(it)
                } else {
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        context?.let {
                            it.alertDialog {
                                messageResource = R.string.str_time_limit_text_tomorrow
                                titleResource = R.string.str_time_limit_header
                                setPositiveButton(android.R.string.ok, null)
                            }.show()
                        }
                    }
                }
            }
        }

        // The time view and its description in each row share one listener, so tapping either one
        // opens the same picker.
        requireView().findViewById<TextView>(R.id.tv_horoscope_reminder_time).onClickWithDebounce(
            horoscopeReminderClickListener
        )
        requireView().findViewById<TextView>(R.id.tv_horoscope_reminder_time_descr)
            .onClickWithDebounce(horoscopeReminderClickListener)

        requireView().findViewById<TextView>(R.id.tv_today_horoscope_reminder_time)
            .onClickWithDebounce(todayHoroscopeReminderClickListener)
        requireView().findViewById<TextView>(R.id.tv_today_horoscope_reminder_time_descr)
            .onClickWithDebounce(todayHoroscopeReminderClickListener)

        requireView().findViewById<TextView>(R.id.tv_tomorrow_horoscope_reminder_time)
            .onClickWithDebounce(tomorrowHoroscopeReminderClickListener)
        requireView().findViewById<TextView>(R.id.tv_tomorrow_horoscope_reminder_time_descr)
            .onClickWithDebounce(tomorrowHoroscopeReminderClickListener)

        // Deletion runs only from the positive button. The negative button only closes the dialog,
        // and nothing happens if the fragment is below STARTED.
        requireView().findViewById<TextView>(R.id.tv_delete_profile)
            .onClickWithDebounce {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    context?.let {
                        it.alertDialog {
                            messageResource = R.string.delete_profile_alert_message
                            titleResource = R.string.please_confirm
                            positiveButton(R.string.button_confirm_yes) { viewModel.onDeleteProfilePressed() }
                            negativeButton(R.string.button_confirm_no) {}
                        }.show()
                    }
                }
            }
    }

    /**
     * Greys out one reminder row when its switch is off. When unchecked, the label and the time
     * get the same non-active colour; when checked, they get different active colours.
     */
    private fun applyCheckedState(
        checked: Boolean,
        reminderLabel: TextView,
        reminderTime: TextView
    ) {
        reminderTime.setTextColor(
            context!!.color(
                if (checked) R.color.colorPrimary3
                else R.color.settings_non_active_color
            )
        )

        reminderLabel.setTextColor(
            context!!.color(
                if (checked) R.color.colorTextBlackPrimary
                else R.color.settings_non_active_color
            )
        )
    }

    /**
     * The style must be set here, before the dialog is created; it removes the title and applies
     * the app theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme)
    }

    /**
     * All of the view is rebuilt from a single state snapshot, so calling this repeatedly with the
     * same state gives the same result.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            requireView().findViewById<LinearLayout>(R.id.fragment_preferences).visibility =
                View.VISIBLE

            // Only one of the two mode sections is visible at a time. Any mode other than these
            // two hides both sections.
            requireView().findViewById<LinearLayout>(R.id.ll_horoscope_mode1).visibility =
                if (state.horoscopeMode == ApplicationSettings.HoroscopeMode.YESTERDAY_TODAY_MODE) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            requireView().findViewById<LinearLayout>(R.id.ll_horoscope_mode2).visibility =
                if (state.horoscopeMode == ApplicationSettings.HoroscopeMode.YESTERDAY_TODAY_TOMORROW_MODE) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // Times are shown through the app's formatTime helper, so the text matches the picked
            // values once the view model stores them.
            requireView().findViewById<TextView>(R.id.tv_horoscope_reminder_time).text =
                requireContext().formatTime(state.prefsDetails.horoscopePreferredRemindTime)
            requireView().findViewById<TextView>(R.id.tv_today_horoscope_reminder_time).text =
                requireContext().formatTime(state.prefsDetails.todaysHoroscopePreferredRemindTime)
            requireView().findViewById<TextView>(R.id.tv_tomorrow_horoscope_reminder_time).text =
                requireContext().formatTime(state.prefsDetails.tomorrowsHoroscopePreferredRemindTime
                )

            // Switches are set from the state before the listeners below are attached again on
            // this pass.
            requireView().findViewById<SwitchCompat>(R.id.sc_horoscope_reminder).isChecked =
                state.prefsDetails.wantToReceiveHoroscopePush
            requireView().findViewById<SwitchCompat>(R.id.sc_today_horoscope_reminder).isChecked =
                state.prefsDetails.wantToReceiveTodaysHoroscopePush
            requireView().findViewById<SwitchCompat>(R.id.sc_tomorrow_horoscope_reminder).isChecked =
                state.prefsDetails.wantToReceiveTomorrowsHoroscopePush

            // Colours follow the same push flags as the switches, so a row's switch state and its
            // colour always come from one snapshot.
            applyCheckedState(
                state.prefsDetails.wantToReceiveHoroscopePush,
                requireView().findViewById<TextView>(R.id.tv_horoscope_reminder_time_descr),
                requireView().findViewById<TextView>(R.id.tv_horoscope_reminder_time)
            )
            applyCheckedState(
                state.prefsDetails.wantToReceiveTodaysHoroscopePush,
                requireView().findViewById<TextView>(R.id.tv_today_horoscope_reminder_time_descr),
                requireView().findViewById<TextView>(R.id.tv_today_horoscope_reminder_time),
            )
            applyCheckedState(
                state.prefsDetails.wantToReceiveTomorrowsHoroscopePush,
                requireView().findViewById<TextView>(R.id.tv_tomorrow_horoscope_reminder_time_descr),
                requireView().findViewById<TextView>(R.id.tv_tomorrow_horoscope_reminder_time)
            )

            // A new listener is attached on every invalidate, and each one replaces the previous
            // one. A toggle is sent to the view model, and the resulting state comes back through
            // invalidate.
            requireView().findViewById<SwitchCompat>(R.id.sc_horoscope_reminder)
                .setOnCheckedChangeListener { _, isChecked ->
                    viewModel.onRemindHoroscopeChanged(isChecked)
                }
            requireView().findViewById<SwitchCompat>(R.id.sc_today_horoscope_reminder)
                .setOnCheckedChangeListener { _, isChecked ->
                    viewModel.onRemindTodayHoroscopeChanged(isChecked)
                }
            requireView().findViewById<SwitchCompat>(R.id.sc_tomorrow_horoscope_reminder)
                .setOnCheckedChangeListener { _, isChecked ->
                    viewModel.onRemindTomorrowHoroscopeChanged(isChecked)
                }
        }
    }

    /**
     * Only delegates to the superclass; no views or listeners are released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
