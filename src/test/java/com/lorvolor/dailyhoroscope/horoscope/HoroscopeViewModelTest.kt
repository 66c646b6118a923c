package com.lorvolor.dailyhoroscope.horoscope

import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import androidx.fragment.app.FragmentActivity
import com.bravovel.soltetra.freecontent.CommonContentModule
import com.lorvolor.dailyhoroscope.Sharing
import org.robolectric.Robolectric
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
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
    private var mode = HoroscopeMode.YESTERDAY_TODAY_TOMORROW_MODE
    private val config get() = AppConfig(true, false, 0, null, null, 2, false, true, 1,
        com.bravovel.soltetra.server.ApplicationSettings.BirthChartMode.values().first(), false, false, mode, RateRequestMode.CUSTOM_IMPLEMENTATION)
    private val configSource = fake<AppConfigSource> { name, _ ->
        when (name) { "getCurrent" -> config; "appConfigFlow" -> flowOf(config); else -> Observable.just(config) }
    }
    private var remindTime: LocalTime = LocalTime.of(18, 0)
    private val profile = MutableStateFlow(CustomerProfile(CustomerDetails(), null, null))
    private val updates = CopyOnWriteArrayList<CustomerDetails>()
    private var updateFails = false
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
    private val events = CopyOnWriteArrayList<HoroscopeOneOffEvent>()
    private val sharing = CommonContentModule.sharingContentService(db.sharingDao(), fixture.api)

    private val viewModel = run {
        Mavericks.initialize(debugMode = false)
        HoroscopeViewModel(HoroscopeState(), service, sharing, configSource, profiles, fixture.api,
            fake { _, _ -> PreferencesDetails(tomorrowsHoroscopePreferredRemindTime = remindTime) },
            fake()).also { vm -> vm.oneOffEvents.subscribe({ events += it }, {}) }
    }

    @After
    fun close() { fixture.close(); db.close() }

    private fun unread() = runBlocking { service.observeUnreadCount().first() }

    private fun state() = withState(viewModel) { it }

    @Test
    fun `horoscopes shown by period, opened at the actual one, read after 3 s visible`() {
        runBlocking { fixture.api.updateCustomerProfile(birthDateRequest(LocalDate.of(1990, 5, 6))) }
        await { state().horoscopes.size == 5 }
        assertEquals(Period.values().toList().dropLast(1), state().horoscopes.map { it.period })
        assertTrue(state().canShowBanner)
        assertEquals(4, state().actualPosition) // the server marks every current horoscope actual: the last one opens

        val (today, tomorrow) = state().horoscopes.drop(1).map { it.id }
        viewModel.onHoroscopeVisible(today)
        idle(2_900)
        assertEquals(5, unread())
        await(Duration.ofMillis(100)) { unread() == 4 }
        viewModel.onHoroscopeVisible(tomorrow)
        idle(1_000)
        viewModel.onHoroscopeInVisible(tomorrow)
        idle(5_000)
        assertEquals(4, unread()) // tomorrow was hidden before its 3 s were up
    }

    private fun idle(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        Thread.sleep(300)
    }

    @Test
    fun `the actual position follows the flag, the mode, locks and the remind time`() = runBlocking {
        fun h(id: Long, period: Period, locked: Boolean = false, actual: Boolean = false) = ServerHoroscope(id, period, "", "", "",
            actual, locked, com.bravovel.soltetra.server.Content.Status.AVAILABLE, LocalDate.now(), null, null, null, null)
        val list = listOf(h(1, Period.YESTERDAY), h(2, Period.TODAY), h(3, Period.TOMORROW))
        assertEquals(0, viewModel.calculateActualPosition(list.map { it.copy(isActual = it.id == 1L) }))
        remindTime = LocalTime.MIN
        assertEquals(2, viewModel.calculateActualPosition(list))
        assertEquals(1, viewModel.calculateActualPosition(list.map { it.copy(isLocked = it.id == 3L) }))
        assertEquals(0, viewModel.calculateActualPosition(list.map { it.copy(isLocked = it.id != 1L) }))
        remindTime = LocalTime.MAX
        assertEquals(1, viewModel.calculateActualPosition(list))
        mode = HoroscopeMode.YESTERDAY_TODAY_MODE
        remindTime = LocalTime.MIN
        assertEquals(1, viewModel.calculateActualPosition(list))
    }

    @Test
    fun `a missing birth date is picked on the screen, a failed save offers to try again`() {
        profile.value = profile.value.copy(customerDetails = CustomerDetails(name = "Ann"))
        await { ShowNeedCompleteProfile in events }
        viewModel.onPickDate()
        await { PickDate() in events }
        updateFails = true
        viewModel.onDatePicked(LocalDate.of(1990, 5, 6))
        await { ShowPickDateFail in events }
        assertTrue(LockDataPickScreen in events)
        viewModel.tryAgainAfterDateSendError()
        await { ShowDatePicking in events }
        updateFails = false
        viewModel.onDatePicked(LocalDate.of(1990, 5, 6))
        await { ShowContent in events }
        assertEquals(LocalDate.of(1990, 5, 6), updates.single().birthDate)
    }

    @Test
    fun `retry when empty pulls changes, enabled again after a failure`() {
        fixture.server.serviceUnavailable(60)
        viewModel.tryAgainEmptyHoroscope()
        await { state().tryAgainButtonEnabled }
        assertTrue(state().horoscopes.isEmpty())
        fixture.server.available()
        viewModel.tryAgainEmptyHoroscope()
        await { state().horoscopes.size == 5 && state().tryAgainButtonEnabled }
    }

    @Test
    fun `a horoscope shared as text, the chosen app is reported to the server`() {
        runBlocking { CommonContentModule.detailsNetworkJobSource(sharing).composeNetworkJob(fixture.appScope) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Sharing.shareAsText(activity, "Today's horoscope") { viewModel.onShare(7, it) }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals("Today's horoscope", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        chooser.getParcelableExtra<IntentSender>("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER")!!.sendIntent(activity, 0,
            Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.chat", "Share")), null, null)
        await { fixture.server.devices.values.any { it.shares.isNotEmpty() } }
        assertEquals(listOf("Horoscope:7 com.example.chat"), fixture.device.shares)
    }
}
