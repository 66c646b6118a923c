/*
 * Runs the rate-app offer end to end on one Robolectric activity. A horoscope like reaches the
 * rater from ApplicationModule, the manager posts to the EventBus, and the shower registered in
 * init shows an AlertDialog. The rate service syncs the outcome to the ApiFixture stub server.
 * Collaborators the flow doesn't exercise are passed as fake().
 */
package com.lorvolor.dailyhoroscope.apprate

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bravovel.soltetra.server.ApiFixture
import com.bravovel.soltetra.server.eventually
import com.lorvolor.dailyhoroscope.ApplicationModule
import com.lorvolor.dailyhoroscope.R
import com.lorvolor.dailyhoroscope.await
import com.lorvolor.dailyhoroscope.device.DeviceModule
import com.lorvolor.dailyhoroscope.fake
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeModule
import com.lorvolor.dailyhoroscope.more.appConfig
import com.lorvolor.dailyhoroscope.more.configSource
import com.lorvolor.dailyhoroscope.openDb
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import splitties.init.injectAsAppCtx

/** The rate-app offer: a like → HoroscopeAppRater → NeedRateEvent → AppRateShowerImpl's dialog; facts synced to the stub server. */
@RunWith(RobolectricTestRunner::class)
class AppRateTest {
    /**
     * Makes splitties' application context the Robolectric application before any module code
     * reads it.
     */
    private val app = RuntimeEnvironment.getApplication().also { it.injectAsAppCtx() }
    /**
     * The stub server, its API client, tokens and app scope; every network-facing module below
     * uses it.
     */
    private val fixture = ApiFixture()
    private val db = openDb()
    private val bus = EventBus()
    private val device = DeviceModule.deviceRepo(fixture.api, fixture.tokens, fixture.appScope)
    /**
     * Manager, rate service and rater share the same appRateDao, so a stored decline is visible to
     * the rater's next check.
     */
    private val manager = AppRateCoreModule.provideAppRateManager(db.appRateDao(), bus, device)
    private val rates = AppRateModule().provideAppRateService(db.appRateDao(), fixture.api)
    private val horoscopes = HoroscopeModule().provideHoroscopeService(db.horoscopeDao(), fake(), fixture.api)
    private val rater = ApplicationModule().appRater(manager, horoscopes, fake(), fake(), fixture.appScope)
    /**
     * The AppCompat theme is set before setup, so the AppCompat AlertDialog can be built on this
     * activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .apply { get().setTheme(R.style.AppTheme) }.setup().get()

    /**
     * The network job that pushes rates is started here, blocking until composeNetworkJob returns;
     * without it no rate reaches the server.
     */
    init {
        runBlocking { AppRateModule().provideNetworkJobSource(rates).composeNetworkJob(fixture.appScope) }
        // The shower is registered on the same bus the manager posts to, so NeedRateEvent reaches
        // it.
        bus.register(AppRateShowerModule.appShower(activity, bus, manager, device, fixture.appScope, rates, configSource(appConfig())))
    }

    /**
     * Closes the stub server and the database after each test.
     */
    @After
    fun close() { fixture.close(); db.close() }

    /** A like, then the dialog the offer shows; the offer itself reaches the server. */
    private fun offerAfterLike(): AlertDialog {
        // A fixed pause, so the like below is not emitted before the collector listens.
        Thread.sleep(300) // the rater's like collector subscribes
        runBlocking { horoscopes.like(1) }
        // Polls with the looper running until the latest dialog is a showing AlertDialog.
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // The offer is also recorded on the server as one rateAsked entry.
        eventually { assertEquals(1, fixture.device.rateAsked.size) }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun AlertDialog.click(button: Int) {
        getButton(button).performClick()
        // Runs what the click posted to the main looper before the test checks its effects.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `accepting opens the store page, the rate is synced and no offer follows on this version`() {
        offerAfterLike().click(DialogInterface.BUTTON_POSITIVE)
        // Accepting starts an activity with the market details URI for this app's package.
        assertEquals("market://details?id=${app.packageName}", shadowOf(activity).nextStartedActivity.dataString)
        eventually { assertEquals(1, fixture.device.appRates.size) }
        // After an accepted rate the rater declines to offer again.
        assertFalse(runBlocking { rater.offerRateAppAfterLike() })
    }

    @Test
    fun `a decline is stored, not sent (only accepted rates are), and holds off the next offer`() {
        offerAfterLike().click(DialogInterface.BUTTON_NEGATIVE)
        assertNull(shadowOf(activity).nextStartedActivity)
        // The decline lands in the database asynchronously, so the check waits for lastRate to
        // report rateAccepted false.
        eventually { assertEquals(false, runBlocking { manager.lastRate() }?.rateAccepted) }
        assertFalse(runBlocking { rater.offerRateAppAfterLike() })
        // No rate reached the server.
        assertEquals(0, fixture.device.appRates.size)
    }
}
