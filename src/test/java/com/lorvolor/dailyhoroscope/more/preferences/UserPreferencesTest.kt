package com.lorvolor.dailyhoroscope.more.preferences

import com.airbnb.mvrx.withState
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.ApiFixture
import com.bravovel.soltetra.server.ApplicationSettings.HoroscopeMode
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.NetworkJobSource
import com.bravovel.soltetra.server.eventually
import com.lorvolor.dailyhoroscope.customer.CustomerProfileService
import com.lorvolor.dailyhoroscope.more.appConfig
import com.lorvolor.dailyhoroscope.more.configSource
import com.lorvolor.dailyhoroscope.more.fake
import com.lorvolor.dailyhoroscope.more.mavericksInline
import com.lorvolor.dailyhoroscope.more.openDb
import java.time.LocalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings: the view model over UserPreferencesServiceImpl on Room, synced with the stub server. */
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

    private fun unsynced() = runBlocking { db.userPreferencesDao().findUnSyncedPreferences().first() }

    @Test
    fun remindersChangedInSettingsAreSavedSentAndProfileDeletionIsHandedOn() {
        mavericksInline()
        var deletions = 0
        val profiles = fake<CustomerProfileService> { name, _ -> if (name == "deleteProfile") deletions++; Unit }
        val stored = PreferencesDetails(wantToReceiveHoroscopePush = false)
        runBlocking { service.update(stored) }
        val vm = UserPreferencesViewModel(UserPreferencesState(), service, configSource(appConfig()), profiles,
            AppScope(extraContext = Dispatchers.Unconfined))
        eventually { assertEquals(HoroscopeMode.YESTERDAY_TODAY_TOMORROW_MODE, withState(vm) { it.horoscopeMode }) }
        eventually { assertEquals(stored, withState(vm) { it.prefsDetails }) }

        vm.onRemindTodayHoroscopeChanged(false)
        eventually { assertEquals(false, runBlocking { service.getCurrent() }.wantToReceiveTodaysHoroscopePush) }
        vm.onTomorrowHoroscopeTimeChanged(LocalTime.of(21, 15))
        val expected = stored.copy(wantToReceiveTodaysHoroscopePush = false,
            tomorrowsHoroscopePreferredRemindTime = LocalTime.of(21, 15))
        eventually { assertEquals(expected, runBlocking { service.getCurrent() }) }
        assertEquals(expected, unsynced()!!.preferencesDetails)

        val job = (service as NetworkJobSource).composeNetworkJob().subscribe()
        eventually {
            val sent = api.server.devices.values.firstOrNull()?.preferences?.horoscopePreferences
            assertEquals(false, sent?.wantToReceiveTodaysHoroscopePush)
            assertEquals(LocalTime.of(21, 15), sent?.tomorrowsHoroscopePreferredRemindTime)
        }
        eventually { assertNull(unsynced()) }
        job.dispose()

        vm.onDeleteProfilePressed()
        eventually { assertEquals(1, deletions) }
    }

    @Test
    fun serverPreferencesAreAppliedWithoutMarkingThemChanged() = runBlocking {
        api.listeners += service as ChangesListener
        api.api.pullChanges()
        assertEquals(PreferencesDetails(true, LocalTime.of(9, 0), true, true, LocalTime.of(9, 0), LocalTime.of(20, 0)),
            service.getCurrent())
        assertNull(unsynced())
    }
}
