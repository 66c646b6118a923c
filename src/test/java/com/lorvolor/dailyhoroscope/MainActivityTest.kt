package com.lorvolor.dailyhoroscope

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.forEach
import com.google.firebase.messaging.RemoteMessage
import com.lorvolor.dailyhoroscope.messaging.FcmListeningService
import com.lorvolor.dailyhoroscope.start.AppHost
import com.lorvolor.dailyhoroscope.start.AppHost.navController
import com.lorvolor.dailyhoroscope.start.AppTestRunner
import com.lorvolor.dailyhoroscope.visualstatus.AstrologerVisualStatus
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * Jobs 1 and 2 through MainActivity as the app joins it, against stubs/server, in one app start: a second
 * start in the same sandbox finds the first one's stored state and process lifecycle (no splash, no resumed process).
 */
@RunWith(AppTestRunner::class)
@Config(application = DailyHoroscopeApp::class)
class MainActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            AppHost.server
        }
    }

    @After
    fun serverBack() = AppHost.server.available()

    private fun View.snackbarText(): String? =
        findViewById<TextView>(R.id.snackbar_text)?.takeIf { it.isShown }?.text?.toString()

    private fun View.snackbarAction(): TextView? = findViewById<TextView>(R.id.snackbar_action)?.takeIf { it.isShown }

    @Test
    fun `the start and its sync - the first sync, bottom bar and badges, 503 pause, sync-error retry`() {
        val controller = AppHost.startMain()
        val activity = controller.get()
        assertEquals(R.id.menu_horoscopes, activity.navController.currentDestination?.id)

        val bar = activity.bottomNavigationView
        val inboxBadge = bar.findViewById<TextView>(R.id.menu_badge_inbox)
        assertEquals(activity.appParts.associate { it.menuIds.elementId to activity.getString(it.titleRes) },
            bar.menu.children.associate { it.itemId to it.title.toString() })
        assertTrue(AppHost.runFor(10) { inboxBadge.isShown && inboxBadge.text == "1" }) // the server's welcome message
        bar.menu.forEach { item ->
            if (!item.isVisible) return@forEach
            bar.selectedItemId = item.itemId
            assertTrue(item.title.toString(), AppHost.runFor(10) { activity.navController.currentDestination?.id == item.itemId })
            if (item.itemId == R.id.menu_inbox) assertTrue(AppHost.runFor(20) { !inboxBadge.isShown })
        }

        val root = activity.window.decorView
        val failure = activity.getString(R.string.no_server_connection)
        val statuses = CopyOnWriteArrayList<AstrologerVisualStatus>()
        val watch = activity.visualStatusManager.observeVisualStatus().subscribe { statuses += it }
        fun push() = Robolectric.buildService(FcmListeningService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app").addData("message", "New horoscope").build())
        assertTrue(AppHost.runFor(30) { statuses.last() == AstrologerVisualStatus.IDLE })

        // A push while the app is open pulls the changes: once with the server up, then answered 503 for a second.
        statuses.clear()
        push()
        assertTrue(AppHost.runFor(10) { AstrologerVisualStatus.UPDATING in statuses && statuses.last() == AstrologerVisualStatus.IDLE })
        AppHost.server.serviceUnavailable(1)
        push()
        assertTrue(AppHost.runFor(20) { root.snackbarText() == failure && root.snackbarAction() == null })
        AppHost.server.available()

        // After Retry-After the jobs run again, the last good pull too recent for a new one: Retry offered.
        assertTrue(AppHost.runFor(10) { root.snackbarText() == failure && root.snackbarAction() != null })
        AppHost.runFor(1)
        root.snackbarAction()!!.performClick()
        assertTrue(AppHost.runFor(3) { root.snackbarText() == null }) // the error shows a minute unless a sync clears it
        watch.dispose()

        assertTrue(activity.bus.isRegistered(activity.appRateShower)) // the rate-app offer listens while started
        controller.pause().stop()
        assertFalse(activity.bus.isRegistered(activity.appRateShower))
        controller.destroy()
    }
}
