/*
 * Builds the preferences service from UserPreferencesModule over an in-memory database and the
 * stub server's api, then registers it as a changes listener on the fixture. After a pull, the
 * current preferences must equal the server's values, and no row may be marked unsynced.
 */
package com.lorvolor.dailyhoroscope.more.preferences

import com.bravovel.soltetra.server.ApiFixture
import com.bravovel.soltetra.server.ChangesListener
import com.lorvolor.dailyhoroscope.more.openDb
import java.time.LocalTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings: UserPreferencesServiceImpl on Room, synced with the stub server. */
@RunWith(RobolectricTestRunner::class)
class UserPreferencesTest {
    private val db = openDb()
    private val api = ApiFixture()
    private val service = UserPreferencesModule.userPrefsService(api.api, db)

    @After
    fun close() {
        db.close()
        api.close()
    }

    /**
     * Reads the first emission of the unsynced-preferences query; null means no row carries a
     * change mark.
     */
    private fun unsynced() = runBlocking { db.userPreferencesDao().findUnSyncedPreferences().first() }

    @Test
    fun serverPreferencesAreAppliedWithoutMarkingThemChanged() = runBlocking {
        // The cast throws ClassCastException if the service does not implement ChangesListener.
        api.listeners += service as ChangesListener
        api.api.pullChanges()
        // The expected values are the stub server's preferences in PreferencesDetails' argument
        // order.
        assertEquals(PreferencesDetails(true, LocalTime.of(9, 0), true, true, LocalTime.of(9, 0), LocalTime.of(20, 0)),
            service.getCurrent())
        assertNull(unsynced())
    }
}
