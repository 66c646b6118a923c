/*
 * Drives the whole app in AppTestRunner through the birth chart tab against the stub server held
 * by AppHost. It covers the toolbar's profile icon and menu, and the status button's text and
 * target as the stored chart status and the server's profile change. It then covers the chart list
 * with its unread badge, planet taps, read tracking, likes and sharing. Server changes go in
 * through serverProfile, over HTTP plus a simulated push. Each step waits with AppHost.runFor
 * until the screen or the server's device record shows the result, and each stage depends on the
 * profile the previous one left.
 */
package com.lorvolor.dailyhoroscope.birthchart

import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravovel.soltetra.Gender
import com.bravovel.soltetra.birthchart.BirthChartPrefs
import com.bravovel.soltetra.server.BirthChartData.ChartStatus
import com.bravovel.soltetra.server.CustomerProfile
import com.bravovel.soltetra.server.SoltetraDateTime
import com.bravovel.soltetra.server.UpdateProfileRequest
import com.bravovel.soltetra.server.soltetraJson
import com.google.firebase.messaging.RemoteMessage
import com.lorvolor.dailyhoroscope.DailyHoroscopeApp
import com.lorvolor.dailyhoroscope.MainActivity
import com.lorvolor.dailyhoroscope.R
import com.lorvolor.dailyhoroscope.messaging.FcmListeningService
import com.lorvolor.dailyhoroscope.start.AppHost
import com.lorvolor.dailyhoroscope.start.AppHost.navController
import com.lorvolor.dailyhoroscope.start.AppTestRunner
import com.lorvolor.dailyhoroscope.ApiPrefs
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The birth chart tab of the running app against stubs/server. */
@RunWith(AppTestRunner::class)
@Config(application = DailyHoroscopeApp::class, qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BirthChartScreenTest {
    /**
     * The class-level hook only reads AppHost.server, before any test starts the app.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() { AppHost.server }
    }

    /**
     * Looks up the server's record for the app's current auth token. The !! throws if the app has
     * no token yet, and getValue throws if the server has no such device, so this is read only
     * after the app is running.
     */
    private val device get() = AppHost.server.devices.getValue(ApiPrefs.authToken!!)

    /** The profile entered elsewhere, then the server's push: the app pulls the changes. */
    private fun serverProfile(place: String?) {
        // With place null the profile lacks a birth location; with "Vienna" it is complete. The
        // two calls below use those two cases.
        val profile = CustomerProfile(birthTimeIsAccurate = true, gender = Gender.FEMALE,
            birthDate = SoltetraDateTime(LocalDate.of(1990, 5, 6), LocalTime.of(7, 30)), birthLocation = place, country = "Austria", name = "Ann")
        (URL(AppHost.server.apiBaseUrl + "profile").openConnection() as HttpURLConnection).run {
            // A PUT with a body: doOutput must be set before outputStream is opened.
            requestMethod = "PUT"
            doOutput = true
            // The app's own token is sent, so the server updates the device this app is registered
            // as.
            setRequestProperty("X-SoltetraAuthKey", ApiPrefs.authToken)
            outputStream.use { it.write(soltetraJson.encodeToString(UpdateProfileRequest.serializer(),
                UpdateProfileRequest(profile, null, null, null)).encodeToByteArray()) }
            // Reading responseCode sends the request; any status but 200 fails the test with it.
            check(responseCode == 200) { "profile: $responseCode" }
        }
        // The messaging service is created directly by Robolectric and given a data-only message,
        // as a push would arrive.
        Robolectric.buildService(FcmListeningService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app").setData(mapOf("message" to "Your chart is ready")).build())
    }

    /**
     * Returns the resource id the profile item's icon drawable was created from, read through
     * Robolectric's shadow.
     */
    private fun MainActivity.profileIcon() = shadowOf(findViewById<Toolbar>(R.id.tbBirthChart).menu.findItem(R.id.action_profile).icon).createdFromResId

    @Test
    fun `the birth chart tab - profile warning, status button, chart with readings read, liked and shared`() {
        // A single MainActivity for the whole test; nav is its navigation controller, used to
        // check and pop destinations.
        val activity = AppHost.startMain().get()
        val nav = activity.navController
        activity.bottomNavigationView.selectedItemId = R.id.menu_birth_chart
        // The toolbar menu is inflated after the tab is shown, so the test waits for the profile
        // item before using it.
        assertTrue(AppHost.runFor(10) { activity.findViewById<Toolbar>(R.id.tbBirthChart)?.menu?.findItem(R.id.action_profile) != null })
        assertEquals(activity.getString(R.string.birth_chart), activity.supportActionBar!!.title)
        // The lamp icon marks the state with no profile.
        assertEquals(R.drawable.ic_profile_lamp, activity.profileIcon())
        shadowOf(activity).clickMenuItem(R.id.action_profile)
        assertTrue(AppHost.runFor(5) { nav.currentDestination?.id == R.id.profileFragment })
        // Returns to the chart tab before the next stage.
        nav.popBackStack()

        val button = activity.findViewById<TextView>(R.id.tv_chart_button)
        // The button is waited for by text as well, since it may first show with another label.
        assertTrue(AppHost.runFor(5) { button.isShown && button.text == activity.getString(R.string.birth_chart_update_profile) }) // no profile yet
        // stubs/server never fails a chart: the status a sync would store
        BirthChartPrefs.chartStatus = ChartStatus.UNKNOWN_ERROR.serverNumerationStatus
        assertTrue(AppHost.runFor(5) { button.isShown })
        assertEquals(activity.getString(R.string.birth_chart_soltetra_support_team), button.text)
        // This button opens the customer support dialog.
        button.performClick()
        assertTrue(AppHost.runFor(5) { nav.currentDestination?.id == R.id.customerSupportDialogFragment })
        nav.popBackStack()

        // The profile now exists but has no place, so the button goes back to asking for a profile
        // update.
        serverProfile(place = null)
        assertTrue(AppHost.runFor(20) { button.isShown && button.text == activity.getString(R.string.birth_chart_update_profile) })
        button.performClick()
        assertTrue(AppHost.runFor(5) { nav.currentDestination?.id == R.id.profileFragment })
        nav.popBackStack()

        // a complete profile: the chart and its readings, all unread
        serverProfile(place = "Vienna")
        val list = activity.findViewById<RecyclerView>(R.id.erv_view_birth_chart)
        // The first item isn't a reading, so more than one item means readings have arrived;
        // readings below is itemCount - 1.
        assertTrue(AppHost.runFor(20) { list.isShown && (list.adapter?.itemCount ?: 0) > 1 })
        // With a complete profile the plain profile icon replaces the lamp.
        assertEquals(R.drawable.ic_profile, activity.profileIcon())
        val badge = activity.findViewById<TextView>(R.id.menu_badge_birth_chart)
        val readings = list.adapter!!.itemCount - 1
        // The badge shows the unread count, which is every reading at this point.
        assertTrue(AppHost.runFor(5) { badge.text == "$readings" })

        // a tap on a planet scrolls to its reading
        val moon = activity.findViewById<View>(R.id.iv_moon)
        // Tapping the moon in the chart scrolls the list.
        moon.performClick()
        val moonId = 2L // stubs/server: Planet.ordinal + 1
        // Passes once the list has scrolled off the top and the moon card's top edge lies inside
        // the list's visible height.
        assertTrue(AppHost.runFor(5) {
            (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0 &&
                list.findViewHolderForItemId(moonId)?.itemView?.top in 0 until list.height
        })
        // the readings in view count as read after 3 s
        assertTrue(AppHost.runFor(20) { device.readingReads.isNotEmpty() && badge.text == "${readings - device.readingReads.size}" })

        // like, unlike, share
        val card = list.findViewHolderForItemId(moonId)!!.itemView
        // A like shows up as the reading's id in the server's readingLikes.
        card.findViewById<View>(R.id.ivLike).performClick()
        assertTrue(AppHost.runFor(10) { moonId in device.readingLikes })
        // The app runs a little longer with no condition before the second click.
        AppHost.runFor(1)
        // The second click on the same view removes the like.
        card.findViewById<View>(R.id.ivLike).performClick()
        assertTrue(AppHost.runFor(10) { moonId !in device.readingLikes })

        // Sharing writes an image and starts a chooser.
        card.findViewById<View>(R.id.ivShare).performClick()
        var chooser: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first one seen is kept in
        // chooser across polls.
        assertTrue(AppHost.runFor(10) { chooser = chooser ?: shadowOf(activity).nextStartedActivity; chooser != null })
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val uri = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared image is served by the app's birthchartfileprovider content authority.
        assertEquals("content" to activity.packageName + ".birthchartfileprovider", uri.scheme to uri.authority)
        // A size over zero shows the image file was written before the chooser opened.
        assertTrue(activity.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)!!.use { it.moveToFirst() && it.getLong(0) > 0 }) // the image written
        // Sending the chooser's result IntentSender with EXTRA_CHOSEN_COMPONENT stands for the
        // user picking a target app.
        chooser!!.getParcelableExtra<IntentSender>(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)!!.sendIntent(activity, 0,
            Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("org.example.chat", "org.example.chat.Share")), null, null)
        // The server records the share as the reading key followed by the chosen package.
        assertTrue(AppHost.runFor(10) { "BirthChartReading:$moonId org.example.chat" in device.shares })
    }
}
