/*
 * Runs MainActivity inside the real app under AppTestRunner, against the shared stub server held
 * by AppHost. Each screen is reached by clicking its menu row and waiting with AppHost.runFor
 * until the navigation destination matches. The screen is then left with a nav pop. The first test
 * walks every More sub-screen in one activity and checks what arrived in the server's device
 * record. The second seeds an install time through DefaultPrefs.migrate before start, so the
 * our-apps badges appear, then checks the store link and the launch of an installed app.
 */
package com.lorvolor.dailyhoroscope.more

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.github.lany192.picker.HourMinutePicker
import com.lorvolor.dailyhoroscope.DailyHoroscopeApp
import com.lorvolor.dailyhoroscope.MainActivity
import com.lorvolor.dailyhoroscope.R
import com.lorvolor.dailyhoroscope.more.astrologers.AstrologerView
import com.lorvolor.dailyhoroscope.start.AppHost
import com.lorvolor.dailyhoroscope.start.AppHost.navController
import com.lorvolor.dailyhoroscope.start.AppTestRunner
import com.lorvolor.dailyhoroscope.utils.DefaultPrefs
import java.time.Instant
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The More area and "our apps" through the running app (jobs 9–14), against stubs/server. */
@RunWith(AppTestRunner::class)
@Config(application = DailyHoroscopeApp::class, qualifiers = "w360dp-h1600dp")
class MoreScreensTest {
    /**
     * Reads AppHost.server once before any test, so the stub server exists before the first
     * activity starts.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() { AppHost.server }
    }

    /**
     * Set by AppHost.startMain at the start of each test, before any helper below uses it.
     */
    private lateinit var activity: MainActivity

    /**
     * Clicks the row, then waits up to runFor(10) for the destination; check throws
     * IllegalStateException with the destination id if it never arrives. The last child fragment
     * of the nav host is the screen just pushed.
     */
    private fun open(row: Int, destination: Int): Fragment {
        activity.findViewById<View>(row).performClick()
        check(AppHost.runFor(10) { activity.navController.currentDestination?.id == destination }) { "not at $destination" }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.fragments.last()
    }

    /**
     * Pops the nav stack and runs one more unit so the previous screen settles before the next
     * click.
     */
    private fun back() { activity.navController.popBackStack(); AppHost.runFor(1) }

    /**
     * The cast throws ClassCastException if the latest dialog is not an AlertDialog.
     */
    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * The !! throws if the dialog has no message view.
     */
    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun moreMenuWithIdeasBadgeSettingsAstrologersTermsWhyVedicAndIdeas() {
        // Snapshot of the device records before start; at 216 the record this activity registered
        // is the one value not in it.
        val before = AppHost.server.devices.values.toSet()
        activity = AppHost.startMain().get()
        // first throws NoSuchElementException if starting the activity registered no new device.
        val device = AppHost.server.devices.values.first { it !in before }
        activity.bottomNavigationView.selectedItemId = R.id.menu_more
        AppHost.runFor(2)
        val badge = activity.findViewById<View>(R.id.menuIdeasWhatToAsk).findViewById<TextView>(R.id.menuItemNumber)
        // The badge must be visible and parse with toInt to a positive number.
        assertTrue("ideas badge", AppHost.runFor(10) { badge.visibility == View.VISIBLE && badge.text.toString().toInt() > 0 })

        // astrologers from the server with their photos; ratings from 1000 in thousands
        val astrologers = open(R.id.menuAstrologer, R.id.astrologersFragment).requireView()
        // Re-read on every call, because the list fills in while runFor waits.
        fun rows() = astrologers.findViewById<ViewGroup>(R.id.rvAstrologers).children.filterIsInstance<AstrologerView>().toList()
        // Waits until exactly three rows are present and every avatar has a drawable, meaning the
        // photos have loaded.
        val listed = AppHost.runFor(20) { rows().size == 3 && rows().all { it.avatar().drawable != null } }
        assertTrue("astrologers with photos: ${rows().map { it.avatar().drawable }}", listed)
        assertEquals(listOf("Meera Sharma", "Arjun Iyer", "Lena Vogel"), rows().map { it.text(R.id.tv_astrologer_name) })
        assertEquals("12.8K ratings\u00A0", rows()[0].text(R.id.tv_astrologer_ratings))
        back()

        // settings: a reminder turned off and greyed, a time out of its range refused, one in range kept; both synced
        val settings = open(R.id.menuSettings, R.id.preferencesFragment).requireView()
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.ll_horoscope_mode2).visibility)
        AppHost.runFor(2)
        // Turns today's reminder off; the server check at 248 expects
        // wantToReceiveTodaysHoroscopePush false.
        settings.findViewById<SwitchCompat>(R.id.sc_today_horoscope_reminder).performClick()
        // Opens the time dialog for tomorrow's reminder, sets the given hour with minute 30, and
        // confirms.
        fun pickTomorrow(hour: Int) {
            settings.findViewById<View>(R.id.tv_tomorrow_horoscope_reminder_time).performClick()
            AppHost.runFor(1)
            val picker = latestAlert()
            picker.findViewById<HourMinutePicker>(R.id.time_picker)!!.apply { currentHour = hour; currentMinute = 30 }
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AppHost.runFor(1)
        }
        // 10:30 is refused: the latest alert shows the tomorrow time-limit text and is dismissed
        // before 21:30 is tried.
        pickTomorrow(10)
        assertEquals(activity.getString(R.string.str_time_limit_text_tomorrow), latestAlert().message())
        latestAlert().dismiss()
        pickTomorrow(21)
        // The let yields null while horoscopePreferences is null, so == true keeps waiting (up to
        // 20) until both settings have reached the server.
        val synced = AppHost.runFor(20) {
            device.preferences.horoscopePreferences?.let {
                it.wantToReceiveTodaysHoroscopePush == false && it.tomorrowsHoroscopePreferredRemindTime == LocalTime.of(21, 30)
            } == true
        }
        assertTrue("settings synced: ${device.preferences}", synced)
        // The turned-off reminder's time is drawn in the non-active colour.
        assertEquals(activity.getColor(R.color.settings_non_active_color),
            settings.findViewById<TextView>(R.id.tv_today_horoscope_reminder_time).currentTextColor)
        back()

        // terms: HTML with links; two fingers held ten seconds show the app info
        val terms = open(R.id.menuTermsAndPrivacy, R.id.termsFragment).requireView().findViewById<TextView>(R.id.tvTermsText)
        assertTrue((terms.text as Spanned).getSpans(0, terms.text.length, URLSpan::class.java).isNotEmpty())
        AppHost.runFor(2)
        // Two pointers with ids 0 and 1 and zero coordinates, shared by both events.
        val fingers = Array(2) { MotionEvent.PointerProperties().apply { id = it } }
        val at = Array(2) { MotionEvent.PointerCoords() }
        terms.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, fingers, at, 0, 0, 1f, 1f, 0, 0, 0, 0))
        // The second finger goes down with pointer index 1, and no finger is lifted before the
        // dialog is awaited.
        terms.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT),
            2, fingers, at, 0, 0, 1f, 1f, 0, 0, 0, 0))
        assertTrue("app info", AppHost.runFor(5) { ShadowDialog.getLatestDialog() is AlertDialog })
        // On failure, the whole alert text is shown as the assertion message.
        assertTrue(latestAlert().message(), latestAlert().message().contains("device id: ${device.metadata.id}"))
        latestAlert().dismiss()
        back()

        open(R.id.menuWhyVedic, R.id.whyVedicFragment)
        back()

        // ideas: a category, its subcategory expanded (seen), a question offered to the installed Pro app
        val pro = ComponentName("com.bravovel.soltetra.pro", "Main")
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(pro)
            addIntentFilterForActivity(pro, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        // single() throws unless the ideas screen hosts exactly one child fragment, whose view
        // holds the categories.
        val ideas = open(R.id.menuIdeasWhatToAsk, R.id.ideasWhatToAskFragment).childFragmentManager.fragments.single().requireView()
        ideas.findViewById<View>(R.id.vg_category_love_marriage).performClick()
        AppHost.runFor(1)
        // Opens the first subsection, then clicks its first question; the dialog that follows is
        // confirmed at 289.
        val subCategory = ideas.findViewById<ViewGroup>(R.id.vg_sub_sections).getChildAt(0)
        subCategory.findViewById<View>(R.id.sub_category).performClick()
        val question = subCategory.findViewById<ViewGroup>(R.id.vg_ideas).getChildAt(0)
        question.performClick()
        AppHost.runFor(1)
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.runFor(1)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(pro, started.component)
        // The question's body text is passed to the Pro app as the key_ask_question extra.
        assertEquals(question.findViewById<TextView>(R.id.bodyData).text, started.getStringExtra("key_ask_question"))
        back()
        // Once the ideas have been seen, the More badge found at 219 must disappear after going
        // back.
        assertTrue("ideas seen", AppHost.runFor(5) { badge.visibility == View.GONE })
    }

    @Test
    fun ourAppsBadgeAndStorePageOrTheInstalledApp() {
        // An install time two days ago is written before start, so it passes the twelve-hour and
        // next-day rules that OurAppsTest checks.
        val twoDaysAgo = Instant.now().minus(2, ChronoUnit.DAYS).toEpochMilli()
        DefaultPrefs.migrate(twoDaysAgo, twoDaysAgo, "1", null, twoDaysAgo, 1)
        activity = AppHost.startMain().get()
        // Only the lite app is registered as installed here, so Pro opens its store page and lite
        // is launched directly.
        val lite = ComponentName("com.bravovel.soltetra", "Main")
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(lite)
            addIntentFilterForActivity(lite, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val tabBadge = activity.findViewById<View>(R.id.menu_badge_our_apps)
        assertTrue("tab badge", AppHost.runFor(10) { tabBadge.visibility == View.VISIBLE })
        activity.bottomNavigationView.selectedItemId = R.id.menu_our_apps
        AppHost.runFor(2)
        val proBadge = activity.findViewById<View>(R.id.v_badge_pro)
        assertTrue("pro badge", AppHost.runFor(10) { proBadge.visibility == View.VISIBLE })

        activity.findViewById<View>(R.id.tv_button_pro).performClick()
        // Pro is not installed in this test, so its button starts a market details URI for its
        // package.
        assertEquals("market://details?id=com.bravovel.soltetra.pro", shadowOf(activity).nextStartedActivity.dataString)
        // One click on Pro clears both the in-screen badge and the tab badge.
        assertTrue("badges gone", AppHost.runFor(10) { proBadge.visibility == View.GONE && tabBadge.visibility == View.GONE })
        activity.findViewById<View>(R.id.tv_button_lite).performClick()
        assertEquals(lite, shadowOf(activity).nextStartedActivity.component)
    }
}

/**
 * Avatar image of one astrologer row.
 */
private fun AstrologerView.avatar() = findViewById<ImageView>(R.id.iv_astrologer_avatar)

/**
 * Text of a TextView in the row, as a String.
 */
private fun AstrologerView.text(id: Int) = findViewById<TextView>(id).text.toString()
