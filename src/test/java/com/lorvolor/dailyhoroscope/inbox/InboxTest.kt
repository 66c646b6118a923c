package com.lorvolor.dailyhoroscope.inbox

import android.os.Looper
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.server.ApiFixture
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.lorvolor.dailyhoroscope.eventuallyOnMain
import com.lorvolor.dailyhoroscope.openDatabase
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InboxTest {
    private val fixture = ApiFixture()
    private val db = openDatabase()

    @After
    fun close() {
        fixture.close()
        db.close()
    }

    @Test
    fun `the inbox lists the pulled messages and marks them read on the server 3 s after`() {
        Mavericks.initialize(debugMode = false)
        val module = InboxModule()
        val service = module.inboxService(fixture.api, module.inboxDao(db))
        fixture.listeners += module.provideInboxListener(service)
        runBlocking { fixture.api.pullChanges() }
        runBlocking { module.provideNetworkJobSource(service).composeNetworkJob(fixture.appScope) }
        val viewModel = InboxViewModel(InboxState(), service)

        eventuallyOnMain { assertEquals(1, withState(viewModel) { it.inboxItems }.size) }
        val item = withState(viewModel) { it.inboxItems }.single()
        assertEquals(fixture.device.messages.single().message, item.text)
        assertEquals("Meera Sharma", item.author?.fullName)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_900))
        assertNull(fixture.device.messages.single().readDate)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        eventuallyOnMain { assertNotNull(fixture.device.messages.single().readDate) }
    }
}
