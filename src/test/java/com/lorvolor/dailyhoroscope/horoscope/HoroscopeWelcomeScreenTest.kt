/*
 * Starts MainActivity with the stub server's profile fill mode set to 2 and checks that, without a
 * birth date, the Get started button and then the Complete profile button each lead to the profile
 * screen. Both buttons share one loop: wait until the button shows, wait out the debounce, click,
 * expect the profile destination, then pop back to the tab.
 */
package com.lorvolor.dailyhoroscope.horoscope

import android.view.View
import com.lorvolor.dailyhoroscope.DailyHoroscopeApp
import com.lorvolor.dailyhoroscope.R
import com.lorvolor.dailyhoroscope.start.AppHost
import com.lorvolor.dailyhoroscope.start.AppHost.navController
import com.lorvolor.dailyhoroscope.start.AppTestRunner
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubserver.ServerSettings

/** The horoscope tab when the server's profile fill mode only reminds of the profile (mode 2). */
@RunWith(AppTestRunner::class)
@Config(application = DailyHoroscopeApp::class)
class HoroscopeWelcomeScreenTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() { AppHost.server.settings = ServerSettings(profileFillMode = 2) }
    }

    @Test
    fun `without a birth date the welcome, then after a visit the complete-profile reminder open the profile`() {
        val activity = AppHost.startMain().get()
        val nav = activity.navController
        // The loop runs in this order because returning from the first visit is what brings up the
        // complete-profile button.
        for (button in listOf(R.id.bGetStarted, R.id.bCompleteProfile)) {
            assertTrue(AppHost.runFor(10) { activity.findViewById<View>(button)?.isShown == true })
            AppHost.runFor(1) // past the tap debounce
            activity.findViewById<View>(button).performClick()
            assertTrue(AppHost.runFor(5) { nav.currentDestination?.id == R.id.profileFragment })
            nav.popBackStack()
        }
    }
}
