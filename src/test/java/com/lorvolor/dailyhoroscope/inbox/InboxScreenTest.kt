/*
 * Checks the inbox end to end: a message the server writes is pulled when FcmListeningService gets
 * a push while the app is in front, raises the inbox badge without posting a notification, shows
 * in the list, is marked read on the server, and opens its links. The tap helper turns a piece of
 * a message's text into a touch at its on-screen position, which is why the class uses native
 * graphics mode.
 */
package com.lorvolor.dailyhoroscope.inbox

import android.app.NotificationManager
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.lorvolor.dailyhoroscope.DailyHoroscopeApp
import com.lorvolor.dailyhoroscope.R
import com.lorvolor.dailyhoroscope.messaging.FcmListeningService
import com.lorvolor.dailyhoroscope.start.AppHost
import com.lorvolor.dailyhoroscope.start.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(AppTestRunner::class)
@Config(application = DailyHoroscopeApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text layout: the tap finds its link
class InboxScreenTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() { AppHost.server }
    }

    @Test
    fun `a push in front pulls a message, the inbox shows and reads it, and its links open`() {
        val activity = AppHost.startMain().get()
        // The server's record for this device is found by the id the activity reports.
        val device = AppHost.server.devices.values.single { it.metadata.id == activity.deviceRepository.shortDeviceMetadata.id }
        val badge = activity.findViewById<TextView>(R.id.menu_badge_inbox)
        assertTrue(AppHost.runFor(10) { badge.isVisible && badge.text.toString() == "1" }) // the welcome message

        // the server writes, and its push reaches the app in front: a pull, no notification
        val message = device.write("Your reading:\nhttps://www.example.org/guide\nGet Pro: https://my.vendor.example/pro")
        // The service is built by Robolectric and handed the message directly, as a delivered push
        // would be; its data carries a text and a contentId.
        Robolectric.buildService(FcmListeningService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app").setData(mapOf("message" to "A new message", "contentId" to "7")).build())
        assertTrue(AppHost.runFor(20) { badge.text.toString() == "2" })
        // With the app in front, no system notification is posted.
        assertTrue(shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())

        activity.bottomNavigationView.selectedItemId = R.id.menu_inbox
        // Looks the rows' text views up again on each call, because rows are rebound as the list
        // settles; it gives an empty list until the list exists.
        val rows = { activity.findViewById<RecyclerView>(R.id.rvInbox)?.run { (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tvInboxText) } }.orEmpty() }
        assertTrue(AppHost.runFor(10) { rows().size == 2 })
        // single fails unless exactly one row shows the written text.
        val text = rows().single { it.text.toString() == message.message }
        // read 3 s after shown: the server has both reads and the badge is gone
        assertTrue(AppHost.runFor(30) { !badge.isVisible && device.messages.all { it.readDate != null } })

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Queued starts are cleared, so the next ones come from the link taps.
        app.clearNextStartedActivities()
        text.tap("www.example.org")
        assertEquals(Intent.ACTION_VIEW to "https://www.example.org/guide", app.nextStartedActivity.let { it.action to it.dataString })
        // the Pro app isn't installed: its store page is asked for
        text.tap("my.vendor.example")
        assertEquals("market://details?id=com.bravovel.soltetra.pro", app.nextStartedActivity.dataString)
    }

    /** A finger down and up on the second character of [part]. */
    private fun TextView.tap(part: String) {
        // For a part found at index 10, offset 11 is tapped; a part that is not found gives -1 + 1
        // = 0, the text's first character.
        val offset = text.indexOf(part) + 1
        val line = layout.getLineForOffset(offset)
        // x is the character's left edge plus the left padding, and y is the middle of its line
        // plus the top padding, both in the view's own coordinates.
        val x = layout.getPrimaryHorizontal(offset) + totalPaddingLeft
        val y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + totalPaddingTop
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val now = SystemClock.uptimeMillis()
            // A down then an up at the same point, with no move between them, makes a click on the
            // link under that point.
            dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
        }
    }
}
