/*
 * Walks the customer support flow through the real app under AppTestRunner. It opens More, opens
 * support, tries to send with missing fields, accepts a corrected email domain and sends. AppHost
 * supplies the activity, the stub server and runFor, which steps the app until a condition holds
 * or a limit passes and reports whether it held. The test ties itself to this app instance by
 * device id. It then checks the fragment result, the request the server stored and the zipped log
 * attached to it.
 */
package com.bravovel.soltetra.customersupport

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import com.lorvolor.dailyhoroscope.DailyHoroscopeApp
import com.lorvolor.dailyhoroscope.customersupport.CustomerSupportDialogFragment
import com.lorvolor.dailyhoroscope.start.AppHost
import com.lorvolor.dailyhoroscope.start.AppHost.navController
import com.lorvolor.dailyhoroscope.start.AppTestRunner
import java.util.zip.ZipInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.lorvolor.dailyhoroscope.R as AppR

@RunWith(AppTestRunner::class)
@Config(application = DailyHoroscopeApp::class)
class CustomerSupportScreenTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() { AppHost.server }
    }

    @Test
    fun `support from the More menu checks the fields, suggests a spelling and sends with the logs`() {
        val activity = AppHost.startMain().get()
        // the splittie preference objects outlive a test in a shared sandbox: wait for this app's device on the server
        val id = activity.deviceRepository.shortDeviceMetadata.id
        // check fails the test at once if the device never registers within the limit.
        check(AppHost.runFor(30) { AppHost.server.devices.values.any { it.metadata.id == id } })
        val device = AppHost.server.devices.values.single { it.metadata.id == id }
        var result: Bundle? = null
        // Captures the bundle the support screen returns when it closes.
        activity.supportFragmentManager.setFragmentResultListener("CustomerSupport", activity) { _, bundle -> result = bundle }
        activity.bottomNavigationView.selectedItemId = AppR.id.menu_more
        AppHost.runFor(2)
        activity.findViewById<android.view.View>(AppR.id.menuCustomerSupport).performClick()
        AppHost.runFor(2)
        val host = activity.supportFragmentManager.findFragmentById(AppR.id.nav_host_fragment) as NavHostFragment
        // The form lives in a child fragment of the dialog fragment hosted by the nav host, so it
        // is reached through two child fragment managers.
        val view = host.childFragmentManager.fragments.filterIsInstance<CustomerSupportDialogFragment>().single()
            .childFragmentManager.findFragmentById(AppR.id.customerSupportHost)!!.requireView()
        fun click(id: Int) { view.findViewById<android.view.View>(id).performClick(); AppHost.runFor(1) }
        // Reads the latest alert's title and dismisses it, so the next send's alert becomes the
        // latest one.
        fun alertTitle() = ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString()
            .also { ShadowDialog.getLatestDialog().dismiss() }

        click(R.id.send)
        assertEquals("No email", alertTitle())
        // A misspelled domain should bring up a suggestion line with the corrected address, and
        // clicking it writes that address into the field.
        view.findViewById<EditText>(R.id.from).setText("ann@gmial.com")
        val suggestion = view.findViewById<TextView>(R.id.emailSuggestion)
        assertTrue(AppHost.runFor(5) { suggestion.isVisible })
        assertEquals("Did you mean ann@gmail.com?", suggestion.text.toString())
        click(R.id.emailSuggestion)
        assertEquals("ann@gmail.com", view.findViewById<EditText>(R.id.from).text.toString())
        click(R.id.send)
        assertEquals("Empty message", alertTitle())

        view.findViewById<EditText>(R.id.body).setText("The app is great")
        click(R.id.send)
        // A send that passes the checks closes the screen back to the More destination.
        assertTrue(AppHost.runFor(20) { activity.navController.currentDestination?.id == AppR.id.menu_more })
        assertEquals(true, result?.getBoolean("isSendSupportRequest"))
        val request = device.supportRequests.single()
        assertEquals("ann@gmail.com" to "The app is great", request.customerEmail to request.emailBody)
        // Unzips every entry into a map from entry name to text.
        val logs = ZipInputStream(request.log.inputStream()).use { zip -> generateSequence { zip.nextEntry }.associate { it.name to zip.readBytes().decodeToString() } }
        assertTrue(logs.getValue("soltetra_dh.log").isNotBlank())
    }
}
