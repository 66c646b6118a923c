/*
 * Exercises the horoscope service built by HoroscopeModule over the Room database from openDb and
 * the API client of an ApiFixture with its stub server. The module's change listener is added to
 * the fixture, so changes that the API calls bring in are written into the service. Each test
 * first makes the server produce content through pullChanges or a birth-date profile update, then
 * checks what the service stored or sent back. The fixture and the database are closed after each
 * test.
 */
package com.lorvolor.dailyhoroscope.horoscope

import com.bravovel.soltetra.server.ApiFixture
import com.bravovel.soltetra.server.Content
import com.bravovel.soltetra.server.HoroscopeId
import com.bravovel.soltetra.server.Period
import com.bravovel.soltetra.server.eventually
import com.lorvolor.dailyhoroscope.birthDateRequest
import com.lorvolor.dailyhoroscope.fake
import com.lorvolor.dailyhoroscope.openDb
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.ServerSettings

/** HoroscopeServiceImpl on Room and the real API against the stub server. */
@RunWith(RobolectricTestRunner::class)
class HoroscopeServiceTest {
    private val fixture = ApiFixture()
    private val db = openDb()
    private val service = HoroscopeModule().provideHoroscopeService(db.horoscopeDao(), fake(), fixture.api)

    /**
     * The tests read the service straight after the API calls, so this listener must already carry
     * pulled changes into it.
     */
    init { fixture.listeners += HoroscopeModule().provideChangeListener(service) }

    @After
    fun close() { fixture.close(); db.close() }

    @Test
    fun `a change set replaces the stored horoscopes, locked ones stored without text`() = runBlocking {
        // Tomorrow's availability time is set to LocalTime.MAX, so tomorrow is still locked when
        // it is checked after the birth date is set.
        fixture.server.settings = ServerSettings(tomorrowsHoroscopeAvailabilityTime = LocalTime.MAX)
        fixture.api.pullChanges()
        // With no birth date yet, all five periods come back locked, with empty text and no
        // author.
        val locked = service.getHoroscopes(Period.values())
        assertTrue(locked.size == 5 && locked.all { it.isLocked && it.text == "" && it.author == null })

        // The read after this call is not awaited, so the update's change set must already be
        // stored when the call returns.
        fixture.api.updateCustomerProfile(birthDateRequest(LocalDate.of(1990, 5, 6)))
        val stored = service.getHoroscopes(Period.values()).associateBy { it.period }
        // No earlier id survives, which shows the stored rows are replaced rather than merged.
        assertTrue(stored.values.none { h -> locked.any { it.id == h.id } })
        val today = stored.getValue(Period.TODAY)
        // Today opens once the birth date is known, while its colour of the day stays locked.
        assertTrue(!today.isLocked && today.text.isNotEmpty() && today.author != null && today.colorOfTheDay?.isLocked == true)
        assertEquals("Tomorrow's horoscope is on its way", stored.getValue(Period.TOMORROW).lockedInfo?.lockReasonHeader)
        assertEquals(5, service.observeUnreadCount().first()) // new rows start unread
    }

    @Test
    fun `the network job sends reads, likes and removed marks`() = runBlocking {
        fixture.api.updateCustomerProfile(birthDateRequest(LocalDate.of(1990, 5, 6)))
        // The network job runs in the fixture's app scope; reads and marks reach the server only
        // through it.
        HoroscopeModule().provideNetworkJobSource(service).composeNetworkJob(fixture.appScope)
        val id = service.getHoroscopes(arrayOf(Period.TODAY)).single().id

        // consume returns 1 for the one row it marks read, and the unread count falls from 5 to 4.
        assertEquals(1, service.consume(id))
        assertEquals(4, service.observeUnreadCount().first())
        eventually { assertTrue(HoroscopeId(id) in fixture.device.reads) }
        eventually { // the server's answer is stored back
            // The server status is reached through HoroscopeEntity's serverData, hence the cast.
            assertEquals(Content.Status.READ, runBlocking { (service.getHoroscopes(arrayOf(Period.TODAY)).single() as HoroscopeEntity).serverData.status })
        }

        service.like(id)
        // like records a local like date at once, before any sync.
        assertTrue(service.getLastLikeDate() != null)
        eventually { assertEquals(Content.Mark.LIKE, fixture.device.marks[HoroscopeId(id)]) }
        eventually { assertNull(runBlocking { db.horoscopeDao().observeUnSyncedLikes().first() }) } // the like's answer is stored

        // Removing the mark clears the local like date at once and the server's mark later.
        service.removeMarkFromContent(id)
        assertNull(service.getLastLikeDate())
        eventually { assertNull(fixture.device.marks[HoroscopeId(id)]) }
    }
}
