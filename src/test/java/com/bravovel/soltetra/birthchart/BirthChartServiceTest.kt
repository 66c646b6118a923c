/*
 * Runs BirthChartServiceImpl over an in-memory Room database and a SoltetraApi built as a dynamic
 * proxy. It checks what the service stores from incoming change sets and what its sync jobs send
 * back. Change sets are copies of one decoded Changes template, base, with only birthChartData
 * replaced by received. Local actions such as reading or liking go to the DAO first. sync then
 * runs the service's network jobs on a throwaway IO scope for a fixed 400 ms, so calls holds
 * exactly the API calls made in that window. failing names one API method that throws, to leave
 * its work pending.
 */
package com.bravovel.soltetra.birthchart

import androidx.room.Room
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.BirthChartData.ChartStatus
import com.bravovel.soltetra.server.BirthChartDetail
import com.bravovel.soltetra.server.BirthChartDetail.Planet
import com.bravovel.soltetra.server.BirthChartReading
import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.server.soltetraJson
import com.lorvolor.dailyhoroscope.room.DhDatabase
import java.lang.reflect.Proxy
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import splitties.init.injectAsAppCtx
import com.bravovel.soltetra.server.BirthChartData as ServerChart

/** BirthChartServiceImpl on Room's real SQLite, with a SoltetraApi that records the calls the sync jobs make. */
@RunWith(RobolectricTestRunner::class)
class BirthChartServiceTest {
    /**
     * Declared first, so it runs before the field initializers below and appCtx is set before the
     * prefs and the service are touched.
     */
    init { RuntimeEnvironment.getApplication().injectAsAppCtx() }
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DhDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.birthChartDoa()
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private var failing: String? = null
    /**
     * Every call on the proxy lands here. A method named by failing throws before it is recorded,
     * so a failed call never shows up in calls.
     */
    private val api = Proxy.newProxyInstance(SoltetraApi::class.java.classLoader, arrayOf(SoltetraApi::class.java)) { _, m, args ->
        if (m.name == failing) throw IllegalStateException("server down")
        // Locked because the sync jobs call in from IO threads. dropLast(1) removes the
        // Continuation a suspend method receives as its final argument, leaving only the real
        // arguments.
        synchronized(calls) { calls += m.name to args.dropLast(1) }
        // consumeBirthChartReading returns Unit and every other method returns base. base is read
        // only when a call happens, which is after it is initialized even though it is declared
        // below.
        if (m.name == "consumeBirthChartReading") Unit else base
    } as SoltetraApi
    private val service = BirthChartServiceImpl(dao, api, BirthChartPrefs, AppScope())

    private val base = soltetraJson.decodeFromString(Changes.serializer(), """
        {"continuationToken":"1","customerProfile":null,"chat":{"messages":[]},"employeeProfiles":[],"content":[],
         "preferences":{"horoscopePreferences":null,"quotePreferences":null},
         "applicationSettings":{"horoscopeEligible":true,"quoteEligible":false,"availableQuestionsMessage":null,
            "events":{"contentConsumed":null,"favoriteContentAdded":null,"favoriteContentDeleted":null,"messagesReadEvent":null,
                      "contentLiked":null,"contentDisliked":null,"questionAskedV3":null,"questionRejectedV2":null},
            "selectAstrologer":false,"products":[],"creditsBalance":0,"creditsLeftToGetFreeQuestion":0,"banners":[],
            "questionLength":500,"newSubscriptionsCount":0,"freeQuestionsCount":0,"fillProfileBeforeTyping":false,
            "horoscopeMode":"YESTERDAY_TODAY_MODE","tomorrowsHoroscopeAvailabilityTime":"19:00","rateRequestMode":0,
            "messageLengthCounterEnable":false,"profileFillMode":1,"birthChartMode":2,"rectificationMode":0,
            "autoRateRequestOn":null,"birthPlaceSearchOn":true,"birthPlaceSearchMode":1,"employeesForSelection":[]},
         "rectificationForms":[]}""")

    /**
     * Builds one chart row. A null readingId gives a detail without a reading; otherwise the
     * reading gets that id and the text "text <id>", for example "text 2" for id 2.
     */
    private fun detail(planet: Planet, house: Int, readingId: Long?) = BirthChartDetail(planet, 1.5, house, 3,
        readingId?.let { BirthChartReading(it, "$planet", "text $it", it.toInt(), "EN", null, false) })

    /**
     * Status defaults to CALCULATED and is sent in the server's numbering; with no details the
     * change set carries an empty planet list.
     */
    private fun received(vararg details: BirthChartDetail, status: ChartStatus = ChartStatus.CALCULATED) =
        base.copy(birthChartData = ServerChart(status.serverNumerationStatus, null, "EN", details.toList()))

    private fun sync(block: suspend () -> Unit) = runBlocking {
        calls.clear()
        val jobs = CoroutineScope(Dispatchers.IO)
        // Starts the service's network jobs in this scope so they can pick up pending local
        // changes.
        service.composeNetworkJob(jobs)
        block()
        // Gives the IO jobs time to send pending work before the scope is cancelled; anything
        // slower than 400 ms is missed.
        delay(400)
        jobs.cancel()
    }

    // preference listeners are told on the main looper
    private suspend fun awaitUnreadCount(n: Int) {
        // Up to 25 rounds of idling the main looper and then waiting 200 ms for the flow, about 5
        // s in all, before the test fails.
        repeat(25) {
            shadowOf(Looper.getMainLooper()).idle()
            if (withTimeoutOrNull(200) { service.observeUnreadCount().first { it == n } } != null) return
        }
        fail("unread count never became $n")
    }

    @After
    fun close() = db.close()

    @Test
    fun `a change set stores the chart and readings, one without planets or readings keeps them`() = runBlocking {
        service.consume(received(detail(Planet.SUN, 1, 1), detail(Planet.MOON, 4, 2)), coroutineContext)
        assertEquals(listOf(Planet.SUN, Planet.MOON), service.observeBirthChart().first().map { it.planet })
        assertEquals(listOf(1L, 2L), service.observeBirthChartReading().first().map { it.id })
        awaitUnreadCount(2)

        // An empty planet list, and then base with birthChartData left as decoded, must both keep
        // the two stored planets and readings.
        service.consume(received(), coroutineContext)
        service.consume(base, coroutineContext)
        assertEquals(2, service.observeBirthChart().first().size)
        assertEquals(2, service.observeBirthChartReading().first().size)

        // A new planet without a reading replaces the chart but leaves readings 1 and 2 stored.
        service.consume(received(detail(Planet.MARS, 2, null)), coroutineContext)
        assertEquals(listOf(Planet.MARS), service.observeBirthChart().first().map { it.planet })
        assertEquals(listOf(1L, 2L), service.observeBirthChartReading().first().map { it.id })
    }

    @Test
    fun `a reading read locally is counted, kept through a change set made before it was sent, sent once and marked synced`() {
        runBlocking { service.consume(received(detail(Planet.SUN, 1, 1), detail(Planet.MOON, 4, 2)), coroutineContext) }
        // Lets the clock move on between the first change set and the local read below.
        Thread.sleep(5)
        runBlocking {
            // Marks reading 2 read locally, then replays the same change set, which must not undo
            // the local read.
            service.consume(2L)
            service.consume(received(detail(Planet.SUN, 1, 1), detail(Planet.MOON, 4, 2)), coroutineContext)
        }
        sync { }
        assertEquals(listOf("consumeBirthChartReading"), calls.map { it.first })
        // The single call carries one Set of BirthChartReadingId holding only 2.
        assertEquals(listOf(2L), (calls[0].second[0] as Set<*>).map { (it as com.bravovel.soltetra.server.BirthChartReadingId).id })
        runBlocking {
            assertEquals(emptyList<BirthChartLocalRead>(), dao.findUnSyncedReadFacts().first())
            // Two readings with one read locally leave an unread count of 1.
            awaitUnreadCount(1)
        }
    }

    @Test
    fun `like and unlike are synced, a failed sync stays pending`() {
        runBlocking { service.consume(received(detail(Planet.SUN, 1, 1)), coroutineContext) }
        // Only like calls throw, so after this sync the like stays in the DAO as unsynced.
        failing = "likeBirthChartReading"
        sync { service.likeBirthChart(1) }
        assertEquals(listOf(BirthChartLike(1, true)), runBlocking { dao.findUnSyncedLikes().first() })

        failing = null
        // The next sync, with nothing failing, sends the pending like.
        sync { }
        assertEquals(listOf("likeBirthChartReading"), calls.map { it.first })
        // Unliking sends removeLikeBirthChartReading, after which nothing is pending and the
        // reading shows as not liked.
        sync { service.dislikeBirthChart(1) }
        assertEquals(listOf("removeLikeBirthChartReading"), calls.map { it.first })
        runBlocking {
            assertEquals(emptyList<BirthChartLike>(), dao.findUnSyncedLikes().first())
            assertEquals(false, service.observeBirthChartReading().first().single().liked)
        }
    }
}
