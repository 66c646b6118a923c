package com.lorvolor.dailyhoroscope.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.core.view.forEach
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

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
        @BeforeClass
        @JvmStatic
        fun startServer() {
            System.setProperty("robolectric.logging", "stdout") // the app's logcat on the console
            println("stub server on ${AppHost.server.apiBaseUrl}")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = AppHost.server.close()
    }

    @Test
    fun start() {
        val controller = AppHost.startMain()
        val activity = controller.get()

        val screens = File("target/screens").apply { mkdirs() }
        activity.bottomNavigationView.menu.forEach { item ->
            if (!item.isVisible) return@forEach
            activity.bottomNavigationView.selectedItemId = item.itemId
            AppHost.runFor(5)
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
