/*
 * Tests CustomerSupportViewModel with the real support service, a Room database from openDatabase
 * and ApiFixture's stub server. It covers validation, the request the server receives, the stored
 * draft and sent requests, and the email field's input filter. The init block seeds one confirmed
 * request with an EPOCH send date before the lazy viewModel is first touched, so every new draft
 * starts from that request's email. send fills both fields, sends and waits for the single one-off
 * event, which tells whether the request was rejected, failed or closed the screen. info is read
 * on each use, so setting userId between sends changes the next subject.
 */
package com.bravovel.soltetra.customersupport

import android.text.InputFilter
import android.text.SpannedString
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.logging.AsyncFileHandler
import com.bravovel.soltetra.logging.DEFAULT_FILE_FORMATTER
import com.bravovel.soltetra.logging.LogcatHandler
import com.bravovel.soltetra.logging.configureJul
import com.bravovel.soltetra.server.ApiFixture
import com.bravovel.soltetra.server.eventually
import com.lorvolor.dailyhoroscope.customersupport.DhCustomerSupportModule
import com.lorvolor.dailyhoroscope.eventuallyOnMain
import com.lorvolor.dailyhoroscope.openDatabase
import java.io.File
import java.nio.file.Files
import java.time.Instant
import java.util.logging.Level
import java.util.zip.ZipInputStream
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import mu.KotlinLogging
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import splitties.init.injectAsAppCtx

/** The support screen's view model over the real service, Room and the stub server. */
@RunWith(RobolectricTestRunner::class)
class CustomerSupportTest {
    private val fixture = ApiFixture()
    private val db = openDatabase()
    /**
     * Read by getUserId on every call; null gives the unknown id in the subject.
     */
    private var userId: Long? = 42
    private val info = object : CustomerSupportInfoProvider {
        override suspend fun getUserId() = userId
        override val deviceId = "device-0123456789abcdef"
        override val sendToEmail = "support@company.example"
    }
    private val events = CopyOnWriteArrayList<OneOffEvent>()
    /**
     * Built on first use, after the init seed, with Mavericks initialized before the view model
     * exists.
     */
    private val viewModel by lazy {
        Mavericks.initialize(debugMode = false)
        val service = `CustomerSupportModule_CustomerSupportService$customersupport_releaseFactory`
            .`customerSupportService$customersupport_release`(db.customerSupportDao(), fixture.api, DhCustomerSupportModule().logProvider(), info)
        CustomerSupportViewModel(CustomerSupportState(CustomerSupportArgs()), service, info,
            CustomerSupportModule_ProvideEmailDomainSuggestionFactory.provideEmailDomainSuggestion())
            .also { it.oneOffEvents.collect(fixture.appScope) { event -> events += event } }
            // the new draft takes the email of the latest sent request
            .also { vm -> eventuallyOnMain { assertEquals("old@example.com", withState(vm) { it.customerEmail }) } }
    }

    init {
        // Confirmed and given a send date, this is the latest sent request. The draft copies its
        // email from it, and the failed-send test expects it to stay latest.
        runBlocking { db.customerSupportDao().save(CustomerSupportRequest(isConfirmed = true, customerEmail = "old@example.com", sendDate = Instant.EPOCH)) }
    }

    @After
    fun close() {
        fixture.close()
        db.close()
    }

    private fun send(email: String, body: String): OneOffEvent {
        // Cleared so that the wait below sees only this send's event.
        events.clear()
        viewModel.emailChanged(email)
        viewModel.bodyChanged(body)
        viewModel.onSend()
        eventuallyOnMain { assertEquals(1, events.size) }
        return events.single()
    }

    private fun requests() = fixture.server.devices.values.flatMap { it.supportRequests }

    @Test // the screen test checks the blank fields, not a malformed email
    fun `a malformed email is reported before any send`() {
        // A domain without a dot is enough for SentError, and nothing reaches the server.
        assertEquals(SentError, send("ann@example", "Hello"))
        assertTrue(requests().isEmpty())
    }

    @Test
    fun `a request goes to the server with its subject and logs, then the screen closes`() {
        // logcat and the log files as DailyHoroscopeApp configures them (and appCtx as the app sets it)
        RuntimeEnvironment.getApplication().injectAsAppCtx()
        val logs = Files.createTempDirectory("logs").toFile()
        // Logcat tags get the DH prefix, so this class logs under DH/CustomerSupportTest. The file
        // handler writes soltetra_dh.log in the temp folder and keeps at most 2 files of 100 KiB.
        configureJul(LogcatHandler(Level.INFO, tagPrefix = "DH"), AsyncFileHandler(logs, "soltetra_dh", maxFiles = 2, maxFileSize = 102400L, formatter = DEFAULT_FILE_FORMATTER))
        KotlinLogging.logger {}.info { "a line before the request" }
        // The file handler is asynchronous, so the test waits until the line is on disk before
        // sending.
        eventually { assertTrue(File(logs, "soltetra_dh.log").run { isFile && readText().contains("a line before the request") }) }
        assertTrue(ShadowLog.getLogsForTag("DH/CustomerSupportTest").any { it.msg.endsWith("a line before the request") })
        assertEquals(Close, send("ann@example.com", "Hello"))
        val request = requests().single()
        // the last 8 characters of the device id, "c", the user id in base 36
        assertEquals("Soltetra support request, id: 89abcdefc16", request.emailSubject)
        assertEquals("ann@example.com" to "Hello", request.customerEmail to request.emailBody)
        assertEquals("support@company.example", request.supportEmail)
        val zipped = ZipInputStream(request.log.inputStream()).use { zip -> generateSequence { zip.nextEntry }.associate { it.name to zip.readBytes().decodeToString() } }
        assertTrue(zipped.getValue("soltetra_dh.log").contains("a line before the request"))
        // The sent body is stored as the latest sent request.
        assertEquals("Hello", runBlocking { db.customerSupportDao().findLatestSentRequest() }!!.body)

        userId = null
        // With no user id the subject ends in unknown instead of an id.
        assertEquals(Close, send("ann@example.com", "Hello again"))
        assertEquals("Soltetra support request, id: unknown", requests().last().emailSubject)
    }

    @Test
    fun `a failed send offers to try again and keeps the draft`() {
        // Closing the stub server makes the send fail.
        fixture.server.close()
        assertEquals(SentNegative, send("ann@example.com", "Hello"))
        // the state is set after the event, on the state store's thread
        eventuallyOnMain { assertEquals(false, withState(viewModel) { it.isSending }) }
        // The seeded EPOCH request is still the latest sent one, so the failed request was not
        // stored as sent. Its text stays in the draft.
        assertEquals(Instant.EPOCH, runBlocking { db.customerSupportDao().findLatestSentRequest() }!!.sendDate)
        assertEquals("Hello", runBlocking { db.customerSupportDao().findDraft() }!!.body)
    }

    @Test
    fun `the email field drops a typed separator but keeps pasted text`() {
        // filter is private, so it is read by reflection from a fresh fragment.
        val field = CustomerSupportFragment::class.java.getDeclaredField("filter").apply { isAccessible = true }
        val filter = field.get(CustomerSupportFragment()) as InputFilter
        // One separator typed at the end of ann returns an empty string, so it is dropped.
        listOf(",", ";", " ").forEach { assertEquals("", filter.filter(it, 0, 1, SpannedString("ann"), 3, 3)) }
        // Four pasted characters return null, and by the InputFilter contract null keeps the
        // source text as entered.
        assertNull(filter.filter("a, b", 0, 4, SpannedString(""), 0, 0))
    }
}
