/*
 * Walks the profile screen of the running app in one ordered test. It opens the profile from the
 * toolbar and from the chart button, and triggers the missing-field and age warnings on done. It
 * fills date, time, place and country through their dialogs, then checks what reaches the stub
 * server's device record, ending with deletion from settings. Helpers find the resumed
 * ProfileFragment among the nav host's children, and tap views or dialog buttons with one
 * AppHost.runFor round after each. activity is set at the start of the test, and every helper
 * reads it.
 */
package com.lorvolor.dailyhoroscope.customer

import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.github.lany192.picker.DatePicker
import com.lorvolor.dailyhoroscope.DailyHoroscopeApp
import com.lorvolor.dailyhoroscope.MainActivity
import com.lorvolor.dailyhoroscope.R
import com.lorvolor.dailyhoroscope.start.AppHost
import com.lorvolor.dailyhoroscope.start.AppTestRunner
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The profile screen in the running app against stubs/server: opened as the user does, filled, checked on done, synced, deleted. */
@RunWith(AppTestRunner::class)
@Config(application = DailyHoroscopeApp::class)
class ProfileScreenTest {
    /**
     * Reads AppHost.server once before the test runs.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            AppHost.server
        }
    }

    /**
     * Assigned at the start of the test; every helper below reads it, so none may run earlier.
     */
    private lateinit var activity: MainActivity

    /** The server's devices are shared by all whole-app tests: the one holding the profile of this test. */
    private fun synced(place: String) = AppHost.server.devices.values.firstOrNull { it.profile?.birthLocation == place }

    /**
     * The nav host's child fragments; the last one is the screen on top, which the deletion step
     * uses.
     */
    private val screens get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
    /**
     * Null when no ProfileFragment is present, when there is more than one, or when it isn't
     * resumed. Waits for null mean the screen has closed; waits for non-null mean it is usable.
     */
    private val profile get() = screens.filterIsInstance<ProfileFragment>().singleOrNull()?.takeIf { it.isResumed }
    /**
     * The !! throws once the profile screen has closed, so field and text work only while it is
     * open.
     */
    private fun <T : View> field(id: Int): T = profile!!.requireView().findViewById(id)
    private fun text(id: Int) = field<TextView>(id).text.toString()
    private fun tap(view: View) { view.performClick(); AppHost.runFor(1) }
    /**
     * The latest dialog, or null if it is no longer showing.
     */
    private fun dialog() = ShadowDialog.getLatestDialog().takeIf { it.isShowing }
    private fun AlertDialog.press(button: Int) { getButton(button).performClick(); AppHost.runFor(1) }
    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()
    /**
     * Performs the action that should open the profile, then waits for the fragment to resume.
     */
    private fun opened(click: () -> Unit) { click(); assertTrue(AppHost.runFor(10) { profile != null }) }

    /**
     * Triggers the done menu action, then waits until a warning dialog shows or the screen closes.
     * Returns the dialog, or null when the profile was accepted and the screen closed.
     */
    private fun done(): AlertDialog? {
        field<Toolbar>(R.id.tbCustomer).menu.performIdentifierAction(R.id.profile_menu_done, 0)
        AppHost.runFor(10) { dialog() is AlertDialog || profile == null }
        return dialog() as? AlertDialog
    }

    /** Opens the date picker, checks where it starts, types the year and confirms. */
    private fun pickYear(year: Int, start: LocalDate) {
        tap(field(R.id.vDateOfBirthClicker))
        val picker = dialog() as AlertDialog
        val wheels = picker.findViewById<DatePicker>(R.id.date_picker)!!
        // DatePicker months count from zero, hence monthValue - 1.
        assertEquals(listOf(start.year, start.monthValue - 1, start.dayOfMonth), listOf(wheels.year, wheels.month, wheels.dayOfMonth))
        // an unset date keeps OK off until the user turns a wheel
        assertEquals(text(R.id.tvDateOfBirth).isNotEmpty(), picker.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled)
        // The year wheel spans 1900 to yesterday's year; on January 1 that is last year.
        wheels.findViewById<NumberPicker>(R.id.year).run {
            assertEquals(listOf(1900, LocalDate.now().minusDays(1).year), listOf(minValue, maxValue))
            (getChildAt(0) as EditText).run { requestFocus(); setText(year.toString()) }
        }
        // Only the year was typed, so month and day keep the start date's values.
        picker.press(AlertDialog.BUTTON_POSITIVE)
    }

    /**
     * Types the query into the place dialog. When found, it waits until suggestions appear;
     * otherwise it runs one round without checking, and returns the dialog either way.
     */
    private fun placeDialog(query: String, found: Boolean): android.app.Dialog {
        tap(field(R.id.v_clicker_city))
        val places = dialog()!!
        places.findViewById<EditText>(R.id.etPlace).setText(query)
        AppHost.runFor(if (found) 10 else 1) { (places.findViewById<RecyclerView>(R.id.suggestionsList).adapter?.itemCount ?: 0) > 0 }
        return places
    }

    @Test
    fun profileOpenedFilledCheckedSyncedAndDeleted() {
        activity = AppHost.startMain().get()
        opened { shadowOf(activity).clickMenuItem(R.id.action_profile) }
        // Done on an empty form warns about four fields, listed one per line in this order.
        val notFilled = done()!!
        assertEquals(listOf(R.string.gender, R.string.date_of_birth, R.string.time_of_birth, R.string.profile_place_of_birth)
            .joinToString("\n") { activity.getString(it) }, notFilled.message())
        notFilled.press(AlertDialog.BUTTON_POSITIVE)
        // The form now has a gender and a date, 1991-01-01, but neither time nor place.
        tap(field(R.id.vGenderMaleClicker))
        pickYear(1991, LocalDate.of(1990, 1, 1))
        // The negative button on this second warning closes the screen with the fields still
        // missing.
        done()!!.press(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(AppHost.runFor(5) { profile == null })

        // the server's chart asks for the birth time: its button opens the profile by the deep link
        activity.bottomNavigationView.selectedItemId = R.id.menu_birth_chart
        // The chart tab now shows its button, which opens the profile.
        assertTrue(AppHost.runFor(20) { activity.findViewById<View>(R.id.tv_chart_button)?.isShown == true })
        opened { activity.findViewById<View>(R.id.tv_chart_button).performClick() }
        tap(field(R.id.vTimeOfBirthClicker))
        (dialog() as AlertDialog).press(AlertDialog.BUTTON_POSITIVE)
        // The switch state is read before the tap, so the synced value is checked as its opposite.
        val accurate = field<android.widget.CompoundButton>(R.id.scTimeIsAccurate).isChecked
        tap(field(R.id.scTimeIsAccurate))
        // No suggestion matches, so the complete button keeps the typed text as the place, and the
        // country stays empty.
        tap(placeDialog("Smallville", false).findViewById(R.id.ivSuggestionsCompleteButton))
        (dialog() as AlertDialog).press(AlertDialog.BUTTON_POSITIVE)
        assertEquals(listOf("Smallville", ""), listOf(text(R.id.etCityAndStateOfBirth), text(R.id.tvCountryOfBirth)))
        // The country is set in the country dialog by searching "Germ" and taking the first row.
        tap(field(R.id.vCountryOfBirthClicker))
        val countries = dialog()!!
        countries.findViewById<View>(R.id.iv_choose_country_search).performClick()
        countries.findViewById<EditText>(R.id.et_search_country).setText("Germ")
        AppHost.runFor(1)
        tap(countries.findViewById<RecyclerView>(R.id.rv_countries).getChildAt(0).findViewById(R.id.tv_body))
        assertEquals("Germany", text(R.id.tvCountryOfBirth))
        // With every field set, done shows no warning and the screen closes.
        assertEquals(null, done())
        // The device is found by its unusual place name, since the server's devices are shared
        // across tests.
        assertTrue(AppHost.runFor(10) { synced("Smallville") != null })
        val device = synced("Smallville")!!
        // The date picked earlier, the midnight time, the chosen country and the toggled switch
        // all reached the server.
        assertEquals(listOf("MALE", "1991-01-01T00:00", "Germany", !accurate), device.profile!!.run {
            listOf(gender?.name, birthDate?.let { "${it.date}T${it.time}" }, country, birthTimeIsAccurate) })

        opened { shadowOf(activity).clickMenuItem(R.id.action_profile) }
        // A found suggestion sets both the place and the country.
        val list = placeDialog("Berl", true).findViewById<RecyclerView>(R.id.suggestionsList)
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.suggestionItem))
        assertEquals(listOf("Berlin", "Germany"), listOf(text(R.id.etCityAndStateOfBirth), text(R.id.tvCountryOfBirth)))
        // Birth on January 1 of the year ten years back makes the user exactly 10 on any day of
        // the current year.
        val young = LocalDate.now().year - 10
        // The picker starts at the date synced before, 1991-01-01.
        pickYear(young, LocalDate.of(1991, 1, 1))
        val tooYoung = done()!!
        // The warning names the age: the plural for quantity 10, formatted with 10.
        assertEquals(activity.resources.getQuantityString(R.plurals.warn_incorrect_age_text, 10, 10), tooYoung.message())
        tooYoung.press(AlertDialog.BUTTON_POSITIVE)
        assertTrue(AppHost.runFor(5) { profile == null })

        activity.bottomNavigationView.selectedItemId = R.id.menu_horoscopes
        AppHost.runFor(3)
        opened { shadowOf(activity).clickMenuItem(R.id.action_profile) }
        // The reopened picker starts at the too-young date, so that entry stayed as the profile's
        // date. Sixteen years back then brings the age-restriction warning instead.
        pickYear(LocalDate.now().year - 16, LocalDate.of(young, 1, 1))
        val legal = done()!!
        assertEquals(activity.getString(R.string.warn_age_with_restrictions_text), legal.message())
        legal.press(AlertDialog.BUTTON_POSITIVE)
        assertTrue(AppHost.runFor(5) { profile == null })
        // After accepting it, the server gets both the place and the new date.
        assertTrue(AppHost.runFor(10) { device.profile?.birthLocation == "Berlin" && device.profile?.birthDate?.date?.year == LocalDate.now().year - 16 })

        activity.bottomNavigationView.selectedItemId = R.id.menu_more
        AppHost.runFor(3)
        activity.findViewById<View>(R.id.menuSettings).performClick()
        AppHost.runFor(3)
        // The delete control is on the settings screen, the last of the nav host's fragments.
        tap(screens.last().requireView().findViewById(R.id.tv_delete_profile))
        (dialog() as AlertDialog).press(AlertDialog.BUTTON_POSITIVE)
        // Deletion clears the server's profile for this device.
        assertTrue(AppHost.runFor(20) { device.profile == null })
        activity.bottomNavigationView.selectedItemId = R.id.menu_horoscopes
        AppHost.runFor(3)
        opened { shadowOf(activity).clickMenuItem(R.id.action_profile) }
        // Reopened after deletion, the form has no date, place or country.
        assertEquals(listOf("", "", ""), listOf(text(R.id.tvDateOfBirth), text(R.id.etCityAndStateOfBirth), text(R.id.tvCountryOfBirth)))
    }
}
