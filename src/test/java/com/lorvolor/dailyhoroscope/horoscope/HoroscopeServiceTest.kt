package com.lorvolor.dailyhoroscope.horoscope

import com.bravovel.soltetra.server.ConsumeContent
import com.bravovel.soltetra.server.HoroscopeId
import com.bravovel.soltetra.server.Period
import com.bravovel.soltetra.server.RemoveMark
import com.bravovel.soltetra.server.SoltetraApi
import com.lorvolor.dailyhoroscope.ApiCalls
import com.lorvolor.dailyhoroscope.Person
import com.lorvolor.dailyhoroscope.changes
import com.lorvolor.dailyhoroscope.fake
import com.lorvolor.dailyhoroscope.horoscopeJson
import com.lorvolor.dailyhoroscope.openDb
import com.lorvolor.dailyhoroscope.room.DhDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HoroscopeServiceTest {
    private val db: DhDatabase = openDb()
    private val calls = ApiCalls()
    private val api = fake<SoltetraApi> { name, args -> calls += name to args; Unit }
    private val service = HoroscopeModule().provideHoroscopeService(db.horoscopeDao(), fake(), api) as HoroscopeServiceImpl
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun close() { scope.cancel(); db.close() }

    private fun awaitCall(name: String, timeoutMs: Long = 8_000): List<Any?> {
        val end = System.currentTimeMillis() + timeoutMs
        while (calls.named(name).isEmpty()) { check(System.currentTimeMillis() < end) { "no $name" }; Thread.sleep(20) }
        return calls.named(name).first()
    }

    @Test
    fun `a change set replaces the stored horoscopes, locked ones stored without text`() = runBlocking(Dispatchers.IO) {
        service.consume(changes(horoscopeJson(3, "WEEKLY", "2024-03-04")), coroutineContext)
        val colors = """{"type":"ColorOfADay","locked":false,"id":20,"period":"TODAY","status":"NEW_OR_NOT_READ","actualityDate":"2024-03-04","colorOfDay":"ff0000","numberOfDay":5},
            {"type":"ColorOfADay","locked":true,"period":"TOMORROW","colorOfDay":"","numberOfDay":0,"lockReasonHeader":"Colour","lockReasonText":"Buy"}"""
        val employee = """[{"id":7,"photoId":70,"name":"Ann","surname":"Lee","information":"","expertise":null,"hiddenDate":null}]"""
        service.consume(changes(horoscopeJson(1, "TODAY", "2024-03-04") + "," +
            horoscopeJson(2, "TOMORROW", "2024-03-05", locked = true) + "," + colors, employee), coroutineContext)

        val stored = service.getHoroscopes(Period.values()).associateBy { it.id }
        assertEquals(setOf(1L, 2L), stored.keys)
        val today = stored.getValue(1)
        assertEquals(Person("Ann", "Lee", 70), today.author)
        assertEquals(ColorOfTheDay("ff0000", 5, false, null), today.colorOfTheDay)
        val locked = stored.getValue(2)
        assertTrue(locked.isLocked)
        assertEquals("", locked.text)
        assertNull(locked.author)
        assertEquals(LockedInfo("Locked", "Set your birth date", "Locked card"), locked.lockedInfo)
        assertEquals(true, locked.colorOfTheDay?.isLocked)
        // new rows start unread
        assertEquals(2, service.observeUnreadCount().first())
    }

    @Test
    fun `the network job sends reads, likes and removed marks`() = runBlocking(Dispatchers.IO) {
        service.consume(changes(horoscopeJson(1, "TODAY", "2024-03-04")), coroutineContext)
        service.composeNetworkJob(scope)

        assertEquals(1, service.consume(1L))
        assertEquals(0, service.observeUnreadCount().first())
        assertEquals(HoroscopeId(1), (awaitCall("consumeContent")[0] as ConsumeContent).id)

        service.like(1)
        assertEquals(listOf<Any?>(HoroscopeId(1)), awaitCall("likeContent"))
        assertTrue(service.getLastLikeDate() != null)

        service.removeMarkFromContent(1)
        val removed = awaitCall("removeMarkFromContent")[0] as RemoveMark
        assertEquals(1L, removed.id)
        assertNull(service.getLastLikeDate())
    }
}
