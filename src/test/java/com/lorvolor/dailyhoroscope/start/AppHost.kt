package com.lorvolor.dailyhoroscope.start

import android.net.ConnectivityManager
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.lorvolor.dailyhoroscope.MainActivity
import com.lorvolor.dailyhoroscope.R
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer

/**
 * The host's part for the start and for tests of the whole app (AppTestRunner, application
 * DailyHoroscopeApp): stubs/server on loopback with the app's settings pointed at it, the device's
 * network, and the main looper run while the app works on its own threads.
 */
object AppHost {
    /** Started before the application is created: its graph reads these where the default addresses stand. */
    val server: StubServer by lazy {
        StubServer().start().also { server ->
            System.setProperty("soltetra.apiBaseUrl", server.apiBaseUrl)
            System.setProperty("soltetra.placeSuggestBaseUrl", server.placeSuggestBaseUrl)
            System.setProperty("soltetra.networkProbeUrl", server.probeUrl)
            System.setProperty("soltetra.tcpProbe", "127.0.0.1:${server.port}")
            System.setProperty("soltetra.photoBaseUrl", server.apiBaseUrl + "photo/")
        }
    }

    /** The app's clock runs only as far as the main looper is idled: 100 ms of it per 20 ms waited. */
    fun runFor(seconds: Long, until: () -> Boolean = { false }): Boolean {
        val end = System.nanoTime() + Duration.ofSeconds(seconds).toNanos()
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (until()) return true
            Thread.sleep(20)
        }
        return until()
    }

    val MainActivity.navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** The launcher activity, once the splash's first sync is done and the splash is closed. */
    fun startMain(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // Android calls a default-network callback at once when there is a network; Robolectric
        // leaves that to the host.
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        val synced = runFor(120) {
            activity.deviceRepository.wasSyncedAtLeastOnce() && activity.navController.currentDestination?.id != R.id.splashDialogFragment
        }
        check(synced) { "The splash's first sync did not finish" }
        return controller
    }
}
