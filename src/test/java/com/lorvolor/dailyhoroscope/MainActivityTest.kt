package com.lorvolor.dailyhoroscope

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.messaging.RemoteMessage
import com.lorvolor.dailyhoroscope.messaging.FcmListeningService
import com.lorvolor.dailyhoroscope.splash.SplashDialogFragment
import com.lorvolor.dailyhoroscope.start.AppHost
import com.lorvolor.dailyhoroscope.start.AppHost.navController
import com.lorvolor.dailyhoroscope.start.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** Jobs 1 and 2 through MainActivity as the app joins it, against stubs/server. */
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
    fun `the splash keeps the main screen until the first pull, with the server down its retry snackbar brings it`() {
        AppHost.server.serviceUnavailable(1)
        val controller = AppHost.launchMain()
        val activity = controller.get()
        val splashView by lazy {
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager
                .fragments.filterIsInstance<SplashDialogFragment>().single().requireDialog().window!!.decorView
        }

        assertTrue(AppHost.runFor(30) { splashView.snackbarText() != null })
        assertEquals(R.id.splashDialogFragment, activity.navController.currentDestination?.id)
        assertFalse(activity.deviceRepository.wasSyncedAtLeastOnce())

        AppHost.server.available()
        splashView.snackbarAction()!!.performClick()
        assertTrue(AppHost.runFor(60) { activity.navController.currentDestination?.id == R.id.menu_horoscopes })
        assertTrue(activity.deviceRepository.wasSyncedAtLeastOnce())
        controller.pause().stop().destroy()
    }

    @Test
    fun `the bottom bar opens each part's screen and its badges count what is unread until it is read`() {
        val controller = AppHost.startMain()
        val activity = controller.get()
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
        assertTrue(activity.bus.isRegistered(activity.appRateShower)) // the rate-app offer listens while started
        controller.pause().stop()
        assertFalse(activity.bus.isRegistered(activity.appRateShower))
        controller.destroy()
    }

    @Test
    fun `a later sync answered 503 pauses behind the unavailable snackbar, then the sync-error snackbar's retry syncs`() {
        val controller = AppHost.launchMain()
        val activity = controller.get()
        val root = activity.window.decorView
        val failure = activity.getString(R.string.no_server_connection)
        assertTrue(AppHost.runFor(60) { activity.deviceRepository.wasSyncedAtLeastOnce() })

        // A push while the app is open pulls the changes; the server is paused for a second.
        AppHost.server.serviceUnavailable(1)
        val push = Robolectric.buildService(FcmListeningService::class.java).create().get()
        push.onMessageReceived(RemoteMessage.Builder("app").addData("message", "New horoscope").build())
        assertTrue(AppHost.runFor(20) { root.snackbarText() == failure && root.snackbarAction() == null })
        AppHost.server.available()

        // After Retry-After the jobs run again, the last good pull too recent for a new one: Retry offered.
        assertTrue(AppHost.runFor(10) { root.snackbarAction() != null })
        AppHost.runFor(1)
        root.snackbarAction()!!.performClick()
        assertTrue(AppHost.runFor(3) { root.snackbarText() == null }) // the error shows a minute unless a sync clears it
        controller.pause().stop().destroy()
    }
}
