/*
 * Runs the app's device and settings code under Robolectric against ApiFixture's API and stub
 * server. deviceSync resets the stored sync time, builds the DeviceRepo and subscribes its sync
 * job, returning once the server holds the repo's device. The first two tests build on that with a
 * push token and a time-zone change. The other two pull changes and pass them to the app config
 * receiver, or run the CUID job and read its stored result. Subscriptions collect in jobs and the
 * default time zone is restored in close, since both would otherwise outlive the test.
 */
package com.lorvolor.dailyhoroscope

import android.content.Intent
import com.bravovel.soltetra.server.ApiFixture
import com.bravovel.soltetra.server.ApplicationSettings.BirthChartMode
import com.bravovel.soltetra.server.ApplicationSettings.HoroscopeMode
import com.bravovel.soltetra.server.CustomerUniqueIdentifier
import com.bravovel.soltetra.server.eventually
import com.lorvolor.dailyhoroscope.device.DeviceModule
import com.lorvolor.dailyhoroscope.device.DevicePrefs
import com.lorvolor.dailyhoroscope.device.DeviceRepo
import com.lorvolor.dailyhoroscope.utils.BackupablePrefs
import io.reactivex.disposables.CompositeDisposable
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import splitties.init.injectAsAppCtx
import splitties.preferences.edit
import stubserver.ServerSettings

/** Device upload and server settings, through the app's classes against the stub server. */
@RunWith(RobolectricTestRunner::class)
class AppServicesTest {
    /**
     * Registers the Robolectric application as splitties' app context, which the preference
     * objects below rely on.
     */
    private val app = RuntimeEnvironment.getApplication().also { it.injectAsAppCtx() }
    private val fixture = ApiFixture()
    private val jobs = CompositeDisposable()
    /**
     * Saved so close can undo the time-zone change.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun close() {
        jobs.dispose()
        TimeZone.setDefault(zone)
        fixture.close()
    }

    private fun deviceSync(): DeviceRepo {
        // DevicePrefs outlives a test in the shared sandbox: each test starts as a device never uploaded
        DevicePrefs.edit { syncedTimestamp = 0L }
        val repo = DeviceModule.deviceRepo(fixture.api, fixture.tokens, fixture.appScope)
        jobs.add(DeviceModule.deviceSyncJob(repo).composeNetworkJob().subscribe())
        // Returns only once the server holds a device with the repo's id, so later assertions see
        // the uploaded device.
        eventually { assertEquals(repo.shortDeviceMetadata.id, fixture.server.devices.values.singleOrNull()?.metadata?.id) }
        return repo
    }

    @Test
    fun `a new push token is uploaded with the device`() {
        val repo = deviceSync()
        // The new token goes to the repo, and the running sync job uploads it with the device.
        DeviceModule.tokenListener(repo).onNewToken("push-token-2")
        eventually { assertEquals("push-token-2", fixture.device.metadata.pushToken) }
    }

    @Test
    fun `a time zone change is uploaded by the running device job`() {
        deviceSync()
        // Picks a zone other than the default, so the change is visible on the server.
        val other = if (zone.id == "Asia/Kolkata") "Europe/Vienna" else "Asia/Kolkata"
        TimeZone.setDefault(TimeZone.getTimeZone(other))
        // This is the broadcast the system sends on a zone change; the running device job is
        // expected to react to it.
        app.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
        eventuallyOnMain { assertEquals(other, fixture.device.metadata.timeZone) }
    }

    @Test
    fun `the server settings are received into the app config`() {
        // The stub returns these values in the next change set.
        fixture.server.settings = ServerSettings(HoroscopeMode.YESTERDAY_TODAY_MODE, profileFillMode = 3, birthChartMode = 1, freeQuestions = 4)
        runBlocking { fixture.api.pullChanges() }
        val source = AppConfigModule.provideChatReceiver(app)
        // The receiver's last change set is the one from the pull just made.
        AppConfigModule.provideAppConfigReceiver(source).consume(fixture.receivedByReceiver.last())
        with(source.current) {
            // profileFillMode comes through as 3 and questionsAvailable as the 4 free questions;
            // birthChartMode 1 becomes NOT_CALCULATE.
            assertEquals(listOf(3, 4), listOf(profileFillMode, questionsAvailable))
            assertEquals(BirthChartMode.NOT_CALCULATE to HoroscopeMode.YESTERDAY_TODAY_MODE, birthChartMode to horoscopeMode)
        }
    }

    @Test
    fun `without an advertising id a random id is the CUID the job uploads`() {
        // Play services never gives an advertising id here, so only this path can run
        BackupablePrefs.edit { cuids = null; ruuid = null; cuidSynced = false }
        runBlocking { fixture.api.pullChanges() }
        jobs.add(CuidSyncJob(fixture.api, SharedPrefApiRepository()).composeNetworkJob().subscribe())
        eventually(40) { assertTrue(BackupablePrefs.cuidSynced) } // the id fetch gives up after 15 s; slow under load
        // The job stores its random id in ruuid, and the server's device must hold it as an RUUID
        // identifier.
        assertTrue(CustomerUniqueIdentifier("RUUID", BackupablePrefs.ruuid!!) in fixture.device.cuids)
    }
}
