package com.lorvolor.dailyhoroscope.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.core.view.forEach
import androidx.navigation.fragment.NavHostFragment
import com.lorvolor.dailyhoroscope.MainActivity
import com.lorvolor.dailyhoroscope.R
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The start (README), not a test (surefire's default includes skip it): the real app, DailyHoroscopeApp
 * (this package's robolectric.properties) with its launcher MainActivity, hosted by Robolectric against
 * stubs/server on loopback. Lets the splash's first sync finish, then opens each bottom-bar screen and
 * saves a PNG of it under target/screens/.
 *
 *     mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class StartApp {
    companion object {
        private lateinit var server: StubServer

        // Before the application is created: its graph reads these where the default addresses stand.
        @BeforeClass
        @JvmStatic
        fun startServer() {
            System.setProperty("robolectric.logging", "stdout") // the app's logcat on the console
            server = StubServer().start()
            System.setProperty("soltetra.apiBaseUrl", server.apiBaseUrl)
            System.setProperty("soltetra.placeSuggestBaseUrl", server.placeSuggestBaseUrl)
            System.setProperty("soltetra.networkProbeUrl", server.probeUrl)
            System.setProperty("soltetra.tcpProbe", "127.0.0.1:${server.port}")
            System.setProperty("soltetra.photoBaseUrl", server.apiBaseUrl + "photo/")
            println("stub server on ${server.apiBaseUrl}")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }

    @Test
    fun start() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

        // The app's clock runs only as far as the main looper is idled: 100 ms of it per 20 ms waited,
        // while the sync itself runs on real threads against the server.
        fun runFor(seconds: Long, until: () -> Boolean = { false }): Boolean {
            val end = System.nanoTime() + Duration.ofSeconds(seconds).toNanos()
            while (System.nanoTime() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                if (until()) return true
                Thread.sleep(20)
            }
            return until()
        }

        val synced = runFor(120) {
            activity.deviceRepository.wasSyncedAtLeastOnce() && navController.currentDestination?.id != R.id.splashDialogFragment
        }
        check(synced) { "The splash's first sync did not finish" }
        println("first sync done, splash closed")

        val screens = File("target/screens").apply { mkdirs() }
        activity.bottomNavigationView.menu.forEach { item ->
            if (!item.isVisible) return@forEach
            activity.bottomNavigationView.selectedItemId = item.itemId
            runFor(5)
            val name = activity.resources.getResourceEntryName(item.itemId).removePrefix("menu_")
            val file = File(screens, "$name.png")
            file.outputStream().use { activity.window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("${item.title}: ${file.path}")
        }
        controller.pause().stop().destroy()
    }

    private fun View.drawToBitmap(): Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
}
