/*
 * Tests HoroscopeViewModel with the real horoscope and sharing services on Room and the stub API,
 * while the app config, customer profile and preferences are fakes that answer by method name.
 * Those fakes read the mutable fields mode, remindTime, profile and updateFails on each call, so a
 * test steers the view model by changing the fields between steps. One-off events are gathered in
 * a list from construction on, and state is read through withState. The tests wait with await or
 * by idling the main looper, because the view model does its work asynchronously.
 */
package com.lorvolor.dailyhoroscope.horoscope

import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.freecontent.CommonContentModule
import com.bravovel.soltetra.server.ApiFixture
import com.bravovel.soltetra.server.ApplicationSettings.HoroscopeMode
import com.bravovel.soltetra.server.ApplicationSettings.RateRequestMode
import com.bravovel.soltetra.server.Period
import com.lorvolor.dailyhoroscope.AppConfig
import com.lorvolor.dailyhoroscope.AppConfigSource
import com.lorvolor.dailyhoroscope.await
import com.lorvolor.dailyhoroscope.birthDateRequest
import com.lorvolor.dailyhoroscope.customer.CustomerDetails
import com.lorvolor.dailyhoroscope.customer.CustomerProfile
import com.lorvolor.dailyhoroscope.customer.CustomerProfileService
import com.lorvolor.dailyhoroscope.fake
import com.lorvolor.dailyhoroscope.more.preferences.PreferencesDetails
import com.lorvolor.dailyhoroscope.openDb
import io.reactivex.Observable
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HoroscopeViewModelTest {
    private val fixture = ApiFixture()
    private val db = openDb()
    private val service = HoroscopeModule().provideHoroscopeService(db.horoscopeDao(), fake(), fixture.api)
        .also { fixture.listeners += HoroscopeModule().provideChangeListener(it) }
    /**
     * Read through the config getter on every call, so a change here affects every config built
     * afterwards.
     */
    private var mode = HoroscopeMode.YESTERDAY_TODAY_TOMORROW_MODE
    /**
     * A getter, so each call builds a fresh AppConfig from the current mode.
     */
    private val config get() = AppConfig(true, false, 0, null, null, 2, false, true, 1,
        com.bravovel.soltetra.server.ApplicationSettings.BirthChartMode.values().first(), false, false, mode, RateRequestMode.CUSTOM_IMPLEMENTATION)
    /**
     * getCurrent gets the config, appConfigFlow gets a one-value flow of it, and any other call
     * gets an Observable of it.
     */
    private val configSource = fake<AppConfigSource> { name, _ ->
        when (name) { "getCurrent" -> config; "appConfigFlow" -> flowOf(config); else -> Observable.just(config) }
    }
    /**
     * The preferences fake reads this time on every call; it is 18:00 unless a test changes it.
     */
    private var remindTime: LocalTime = LocalTime.of(18, 0)
    /**
     * Assigning a new value here pushes a new profile to anyone observing it.
     */
    private val profile = MutableStateFlow(CustomerProfile(CustomerDetails(), null, null))
    private val updates = CopyOnWriteArrayList<CustomerDetails>()
    private var updateFails = false
    /**
     * updateProfile throws while updateFails is set; otherwise it records the details, publishes
     * them as the new profile and returns true.
     */
    private val profiles = fake<CustomerProfileService> { name, args ->
        when (name) {
            "observeCustomerProfile" -> profile
            "observeProfileWasOpened" -> flowOf(true)
            "observeProfileSyncInProgress" -> flowOf(false)
            "getDetails" -> profile.value.customerDetails
            "updateProfile" -> if (updateFails) throw IllegalStateException("offline") else {
                updates += args[0] as CustomerDetails; profile.value = profile.value.copy(customerDetails = args[0] as CustomerDetails); true
            }
            else -> Unit
        }
    }
    /**
     * Collects every one-off event the view model emits, in order.
     */
    private val events = CopyOnWriteArrayList<HoroscopeOneOffEvent>()
    private val sharing = CommonContentModule.sharingContentService(db.sharingDao(), fixture.api)

    private val viewModel = run {
        // Mavericks has to be initialised before a MavericksViewModel is built.
        Mavericks.initialize(debugMode = false)
        // Subscribing at construction catches the events emitted while the view model starts, such
        // as the complete-profile prompt; errors are ignored.
        HoroscopeViewModel(HoroscopeState(), service, sharing, configSource, profiles, fixture.api,
            fake { _, _ -> PreferencesDetails(tomorrowsHoroscopePreferredRemindTime = remindTime) },
            fake()).also { vm -> vm.oneOffEvents.subscribe({ events += it }, {}) }
    }

    @After
    fun close() { fixture.close(); db.close() }

    private fun unread() = runBlocking { service.observeUnreadCount().first() }

    private fun state() = withState(viewModel) { it }

    @Test // the screen test never hides a page before its 3 s are up
    fun `a horoscope hidden before its 3 s is not read`() {
        runBlocking { fixture.api.updateCustomerProfile(birthDateRequest(LocalDate.of(1990, 5, 6))) }
        // The birth date's change set yields all five horoscopes.
        await { state().horoscopes.size == 5 }
        val tomorrow = state().horoscopes[2].id
        // The page is visible for 1 s, then hidden, and 5 s later still none of the five may be
        // read, so hiding must cancel the 3 s timer.
        viewModel.onHoroscopeVisible(tomorrow)
        idle(1_000)
        viewModel.onHoroscopeInVisible(tomorrow)
        idle(5_000)
        assertEquals(5, unread())
    }

    private fun idle(ms: Long) {
        // idleFor moves the paused main looper's clock forward and runs the tasks that fall due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        // A short real sleep gives work on other threads time to finish.
        Thread.sleep(300)
    }

    @Test
    fun `the actual position follows the flag, the mode, locks and the remind time`() = runBlocking {
        // Builds an unlocked, non-actual horoscope with blank texts unless the arguments say
        // otherwise.
        fun h(id: Long, period: Period, locked: Boolean = false, actual: Boolean = false) = ServerHoroscope(id, period, "", "", "",
            actual, locked, com.bravovel.soltetra.server.Content.Status.AVAILABLE, LocalDate.now(), null, null, null, null)
        val list = listOf(h(1, Period.YESTERDAY), h(2, Period.TODAY), h(3, Period.TOMORROW))
        // A horoscope flagged actual decides the position, here yesterday at index 0.
        assertEquals(0, viewModel.calculateActualPosition(list.map { it.copy(isActual = it.id == 1L) }))
        remindTime = LocalTime.MIN
        // With no flag and a remind time of LocalTime.MIN, tomorrow at index 2 is expected;
        // locking tomorrow gives today (1), and locking all but yesterday gives 0.
        assertEquals(2, viewModel.calculateActualPosition(list))
        assertEquals(1, viewModel.calculateActualPosition(list.map { it.copy(isLocked = it.id == 3L) }))
        assertEquals(0, viewModel.calculateActualPosition(list.map { it.copy(isLocked = it.id != 1L) }))
        remindTime = LocalTime.MAX
        // A remind time of LocalTime.MAX gives today.
        assertEquals(1, viewModel.calculateActualPosition(list))
        mode = HoroscopeMode.YESTERDAY_TODAY_MODE
        remindTime = LocalTime.MIN
        // In the two-period mode today is expected even with the earliest remind time.
        assertEquals(1, viewModel.calculateActualPosition(list))
    }

    @Test
    fun `a missing birth date is picked on the screen, a failed save offers to try again`() {
        // Details with a name are expected to prompt for the rest of the profile.
        profile.value = profile.value.copy(customerDetails = CustomerDetails(name = "Ann"))
        await { ShowNeedCompleteProfile in events }
        viewModel.onPickDate()
        await { PickDate() in events }
        updateFails = true
        // A failing save is expected both to report the failure and to lock the picker.
        viewModel.onDatePicked(LocalDate.of(1990, 5, 6))
        await { ShowPickDateFail in events }
        assertTrue(LockDataPickScreen in events)
        // Trying again reopens date picking.
        viewModel.tryAgainAfterDateSendError()
        await { ShowDatePicking in events }
        updateFails = false
        viewModel.onDatePicked(LocalDate.of(1990, 5, 6))
        await { ShowContent in events }
        // Only the second save is recorded, because the failing fake throws before it adds
        // anything.
        assertEquals(LocalDate.of(1990, 5, 6), updates.single().birthDate)
    }

    @Test
    fun `retry when empty pulls changes, enabled again after a failure`() {
        val enabled = CopyOnWriteArrayList<Boolean>()
        // Records each distinct value of tryAgainButtonEnabled, starting with the current one.
        fixture.appScope.launch { viewModel.stateFlow.map { it.tryAgainButtonEnabled }.distinctUntilChanged().collect { enabled += it } }
        await { enabled == listOf(true) }
        // The server stops answering, so the next pull fails.
        fixture.server.serviceUnavailable(60)
        viewModel.tryAgainEmptyHoroscope()
        await { enabled == listOf(true, false, true) } // off while pulling, on again after the failure
        assertTrue(state().horoscopes.isEmpty())
        fixture.server.available()
        viewModel.tryAgainEmptyHoroscope()
        // With the server answering again, a retry fills the list and leaves the button enabled.
        await { state().horoscopes.size == 5 && state().tryAgainButtonEnabled }
    }
}
