/*
 * Checks AstrologerServiceImpl against an in-memory Room database and a fake SoltetraApi. A stored
 * astrologer with id 9 is saved first. The fake api returns two profiles, and only the second has
 * an Instant in its seventh argument. With the network reported as available, the observed list
 * must settle to id 1 alone.
 */
package com.lorvolor.dailyhoroscope.more.astrologers

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.AstrologerProfile
import com.bravovel.soltetra.server.NetworkStatus
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.server.eventually
import com.lorvolor.dailyhoroscope.Person
import com.lorvolor.dailyhoroscope.more.fake
import com.lorvolor.dailyhoroscope.more.openDb
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AstrologersTest {
    /**
     * A fresh database for each test instance, closed after the test.
     */
    private val db = openDb()

    @org.junit.After
    fun close() = db.close()

    @Test
    fun theServerListReplacesTheStoredOneAndHiddenAstrologersAreLeftOut() {
        // Row 9 is absent from the server list, so it must not survive the sync.
        runBlocking { db.astrologerDao().save(Astrologer(9, Person("Old", null, 1), null, false, 1f, 1)) }
        val profiles = listOf(
            AstrologerProfile(1, 101, "Meera", "Sharma", "info", null, null, 4.9f, 10),
            AstrologerProfile(2, 102, "Arjun", "Iyer", "info", null, Instant.now(), 4.8f, 5),
        )
        // Any api call other than getAstrologers throws, with the method name as its message.
        val api = fake<SoltetraApi> { name, _ -> if (name == "getAstrologers") profiles else error(name) }
        // The network flow emits AVAILABLE once; the service's work runs in the AppScope passed
        // here.
        val service = AstrologerServiceImpl(db.astrologerDao(), api, flowOf(NetworkStatus.AVAILABLE), AppScope())
        // Id 9 (replaced) and id 2 (the dated profile) are both missing from the expected list.
        eventually { assertEquals(listOf(1L), runBlocking { service.observeActual().first().map { it.id } }) }
    }
}
