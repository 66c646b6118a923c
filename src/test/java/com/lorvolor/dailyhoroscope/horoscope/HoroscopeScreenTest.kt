/*
 * Drives the horoscope tab of MainActivity under Robolectric against the shared stub server,
 * checking both what the screen shows and what the server recorded for the one device this start
 * registered. The page helper reads the first fully visible list item as a position and view, and
 * every check on the current period goes through it. tap waits briefly before clicking, and dialog
 * waits until an AlertDialog is showing. turn changes the configuration and recreates the activity
 * from the same controller, so later view lookups must use the activity it returns. The single
 * test runs its steps in a fixed order, and each step relies on the server data and list position
 * that the earlier steps left behind.
 */
package com.lorvolor.dailyhoroscope.horoscope

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravovel.soltetra.server.Content
import com.bravovel.soltetra.server.HoroscopeId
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
@Config(application = DailyHoroscopeApp::class)
class HoroscopeScreenTest {
    companion object {
        /**
         * Only reads AppHost.server and drops the value, so the read happens for whatever setting
         * up it does before any test starts the app.
         */
        @BeforeClass
        @JvmStatic
        fun server() { AppHost.server }
    }

    /**
     * Returns the adapter position of the first completely visible item together with its view;
     * when no item is fully in sight the position is -1 (RecyclerView.NO_POSITION) and the view is
     * null.
     */
    private fun MainActivity.page(): Pair<Int, View?> = findViewById<RecyclerView>(R.id.container).let { list ->
        (list.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition().let { it to list.layoutManager!!.findViewByPosition(it) }
    }

    /**
     * Text of the TextView with this id inside a page view; an id missing from the page throws
     * instead of returning empty text.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun tap(view: View) { AppHost.runFor(1); view.performClick() } // past the tap debounce

    private fun dialog(): AlertDialog {
        // check throws IllegalStateException if no showing AlertDialog appears within the wait, so
        // a missing dialog fails here rather than at the cast below.
        check(AppHost.runFor(5) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** The device turned: the activity is made anew from its saved state. */
    private fun turn(controller: ActivityController<MainActivity>, qualifiers: String): MainActivity {
        // Qualifiers that start with + are added to the current configuration, so "+land" and
        // later "+port" switch only the orientation.
        RuntimeEnvironment.setQualifiers(qualifiers)
        // The old activity is destroyed, so views taken from it before the call must not be used
        // afterwards.
        return controller.recreate().get()
    }

    /**
     * The horoscopes badge parsed as a number; a blank or non-numeric badge throws
     * NumberFormatException.
     */
    private fun badge(activity: MainActivity) = activity.findViewById<TextView>(R.id.menu_badge_horoscopes).text.toString().toInt()

    @Test
    fun `birth date set on the screen, then periods shown, switched, read, locked ones explained, liked, shared, the banner tapped`() {
        // This snapshot of known devices lets the device registered by this start be picked out by
        // set difference; single fails if none or more than one appears.
        val before = AppHost.server.devices.values.toSet()
        val controller = AppHost.startMain()
        val device = (AppHost.server.devices.values - before).single()
        assertTrue(AppHost.runFor(10) { controller.get().findViewById<View>(R.id.tvPickDate).isShown })
        val activity = turn(controller, "+land")
        val pickDate = activity.findViewById<TextView>(R.id.tvPickDate)
        assertTrue(AppHost.runFor(10) { pickDate.isShown }) // the date prompt again, not the empty content
        assertEquals("Tap to set your date of birth", pickDate.text.toString())
        tap(pickDate)
        // Confirming the picker without changing it sends its preset date, which the server must
        // then hold as 1 January 1990.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // the pages shown may be those pulled before the date reached the server
        assertTrue(AppHost.runFor(30) { activity.findViewById<View>(R.id.commonContentView).isShown && activity.page().first == 4 && device.profile?.birthDate != null })
        assertEquals(LocalDate.of(1990, 1, 1), device.profile!!.birthDate!!.date)
        // Five periods are in the list, so page 4 is the last one.
        assertEquals(5, activity.findViewById<RecyclerView>(R.id.container).adapter!!.itemCount)
        assertEquals("This month", activity.page().second!!.text(R.id.label)) // every period is flagged actual: the last opens

        // the month needs the rest of the profile, once the horoscopes pulled after the birth date say so
        assertTrue(AppHost.runFor(20) {
            // Each round taps the lock and reads the explanation; the loop repeats until the title
            // shows the complete-profile reason from the later pull.
            tap(activity.page().second!!.findViewById(R.id.llLocked))
            AppHost.runFor(1)
            val locked = ShadowDialog.getLatestDialog() as? AlertDialog
            // Dismissed every round, so the next tap's dialog is the latest one.
            locked?.dismiss()
            // toString() on a null text gives "null", so a round with no dialog simply fails and
            // the loop tries again.
            locked?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString() == "Complete your profile"
        })
        val list = activity.findViewById<RecyclerView>(R.id.container)
        // The list's stable item id of the shown page is taken as the horoscope's id on the
        // server.
        val month = HoroscopeId(list.getChildItemId(activity.page().second!!))
        assertTrue(AppHost.runFor(10) { month in device.reads }) // after 3 s in sight
        // Unread count after the month was read; reading today must lower it by exactly one.
        val unread = badge(activity)

        // The left arrow moves one page back, from 4 to 3.
        tap(activity.findViewById(R.id.ivArrowNavLeft))
        assertTrue(AppHost.runFor(10) { activity.page().first == 3 })
        list.scrollToPosition(1) // as a swipe would
        assertTrue(AppHost.runFor(10) { activity.page().first == 1 })
        // Position 1 holds Today in this five-period list.
        val today = activity.page().second!!
        assertEquals("Today", today.text(R.id.label))
        val todayId = HoroscopeId(list.getChildItemId(today))
        assertTrue(AppHost.runFor(10) { todayId in device.reads && badge(activity) == unread - 1 })
        tap(today.findViewById(R.id.llUnlockedNotification)) // the colour and number of the day need the whole profile too
        dialog().run { dismiss(); assertTrue(findViewById<TextView>(android.R.id.message)!!.text.endsWith("colour and number of the day.")) }

        // liked and shared: the synced like leaves the page where it is
        tap(today.findViewById(R.id.flLike))
        // The like reaches the server as a LIKE mark on today's id.
        assertTrue(AppHost.runFor(10) { device.marks[todayId] == Content.Mark.LIKE })
        // After time for the sync, the list must still stand on today's page and not jump back to
        // the actual one.
        AppHost.runFor(2)
        assertEquals(1, activity.page().first)
        tap(activity.page().second!!.findViewById(R.id.flShare))
        // Sharing starts a chooser; the shadow hands back the next started activity.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The shared text must contain today's horoscope text.
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains(today.text(R.id.tvHoroscope)))
        // Firing the chooser's result sender with a chosen component acts as the user picking that
        // app; the server is then expected to log the share as kind, id and package.
        chooser.getParcelableExtra<IntentSender>(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)!!.sendIntent(activity, 0,
            Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("org.example.chat", "org.example.chat.Share")), null, null)
        assertTrue(AppHost.runFor(10) { "Horoscope:${todayId.id} org.example.chat" in device.shares })

        tap(activity.findViewById(R.id.menu_horoscopes)) // the shown tab again: its screen and banner stay
        AppHost.runFor(2)
        val banner = activity.findViewById<View>(R.id.soltetra_ad_view)
        assertTrue(banner.isShown)
        tap(banner)
        // Tapping the banner opens a store link.
        assertEquals("market://details?id=com.bravovel.soltetra", shadowOf(activity).nextStartedActivity.dataString)
        // Exactly one redirect is recorded, under key 1, and the banner is hidden afterwards.
        assertTrue(AppHost.runFor(10) { device.bannerRedirects.keys == setOf(1L) && !banner.isShown })

        val turned = turn(controller, "+port")
        // After turning back to portrait, a position of -1 would mean no page is fully visible.
        assertTrue(AppHost.runFor(10) { turned.findViewById<View>(R.id.commonContentView).isShown && turned.page().first >= 0 })
    }
}
