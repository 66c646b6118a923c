/*
 * Each test opens a database through the generated RoomModule provider, with the module's default
 * callbacks and the app's create listeners wrapped into one callback. The AppRate and
 * customer-support migrations are passed in as well. The test then drives one DAO family with
 * fixed instants and reads back the first value of each query flow. Every opened database is
 * recorded and closed after the test. The migration test opens the same database twice,
 * downgrading it by hand between the two opens.
 */
package com.lorvolor.dailyhoroscope.room

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import app.soltetra.android.yodhapickers.Country
import com.bravovel.soltetra.Gender
import com.bravovel.soltetra.birthchart.BirthChartEntity
import com.bravovel.soltetra.birthchart.BirthChartReadingEntity
import com.bravovel.soltetra.customersupport.CustomerSupportRequest
import com.bravovel.soltetra.freecontent.ContentShareFact
import com.bravovel.soltetra.server.Banner.BannerType
import com.bravovel.soltetra.server.BirthChartDetail
import com.bravovel.soltetra.server.Content
import com.bravovel.soltetra.server.HoroscopeId
import com.bravovel.soltetra.server.Period
import com.lorvolor.dailyhoroscope.Person
import com.lorvolor.dailyhoroscope.apprate.AppRateFact
import com.lorvolor.dailyhoroscope.apprate.AppRateMigration
import com.lorvolor.dailyhoroscope.apprate.OfferToRateApp
import com.lorvolor.dailyhoroscope.banner.BannerEntity
import com.lorvolor.dailyhoroscope.banner.RedirectBanner
import com.lorvolor.dailyhoroscope.customer.CustomerDetails
import com.lorvolor.dailyhoroscope.customer.CustomerPlaceDetails
import com.lorvolor.dailyhoroscope.customer.EmptyProfileCreator
import com.lorvolor.dailyhoroscope.customersupport.DhCustomerSupportModule
import com.lorvolor.dailyhoroscope.customersupport.`DhCustomerSupportModule_InitialMigration$app_prodGoogleReleaseFactory`
import com.lorvolor.dailyhoroscope.horoscope.ColorOfTheDay
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeEntity
import com.lorvolor.dailyhoroscope.horoscope.LikeDislike
import com.lorvolor.dailyhoroscope.horoscope.LockedInfo
import com.lorvolor.dailyhoroscope.horoscope.ServerHoroscope
import com.lorvolor.dailyhoroscope.inbox.InboxEntity
import com.lorvolor.dailyhoroscope.inbox.InboxItem
import com.lorvolor.dailyhoroscope.more.preferences.DefaultUserPreferenceDbCreator
import com.lorvolor.dailyhoroscope.more.preferences.PreferencesDetails
import java.net.URI
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The database opened as the Hilt graph opens it: RoomModule's provider with the create listeners
 * and the code's migrations, then each DAO family through its *_Impl on the real SQLite.
 */
@RunWith(RobolectricTestRunner::class)
class DhDatabaseTest {
    /**
     * Built with no arguments, unlike openDb's RoomModule(true).
     */
    private val module = RoomModule()
    /**
     * Three fixed instants one second apart, so equality checks on sync dates do not depend on the
     * clock.
     */
    private val t0 = Instant.ofEpochMilli(1_000)
    private val t1 = Instant.ofEpochMilli(2_000)
    private val t2 = Instant.ofEpochMilli(3_000)
    /**
     * Records every database open() returns, including both opens in the migration test, so close
     * shuts them all.
     */
    private val opened = mutableListOf<DhDatabase>()

    /**
     * The profile and preference creators are joined with the module's default callbacks and
     * wrapped into a single create callback, next to the two migrations.
     */
    private fun open(): DhDatabase {
        val listeners = setOf(EmptyProfileCreator, DefaultUserPreferenceDbCreator) +
            `RoomModule_DefaultCallbacks$app_prodGoogleReleaseFactory`.`defaultCallbacks$app_prodGoogleRelease`(module)
        val callback = `RoomModule_DbCreateListener$app_prodGoogleReleaseFactory`.`dbCreateListener$app_prodGoogleRelease`(module, listeners)
        val migrations = setOf<Migration>(AppRateMigration,
            `DhCustomerSupportModule_InitialMigration$app_prodGoogleReleaseFactory`.`initialMigration$app_prodGoogleRelease`(DhCustomerSupportModule()))
        return RoomModule_ProvideSoltetraDatabaseFactory.provideSoltetraDatabase(module,
            RuntimeEnvironment.getApplication(), migrations, setOf<RoomDatabase.Callback>(callback)).also { opened += it }
    }

    /**
     * Runs on Dispatchers.IO because Room rejects queries on the main thread unless that is
     * explicitly allowed.
     */
    private fun db(block: suspend DhDatabase.() -> Unit) = runBlocking(Dispatchers.IO) { open().block() }

    /**
     * The first emission is the table's state at the time of the call.
     */
    private suspend fun <T> Flow<T>.now(): T = first()

    @After
    fun close() = opened.forEach { it.close() }

    @Test
    fun createListenersSeedProfileAndPreferences() = db {
        // The !! fails the test if EmptyProfileCreator wrote no profile row; the seeded row has id
        // 1 and counts as synced.
        val profile = customerProfileDao().get()!!
        assertEquals(1L, profile.syntheticId)
        assertTrue(profile.syncedByDetails && profile.syncedByAvatar)
        assertEquals(CustomerDetails(), profile.customerDetails)
        assertEquals(PreferencesDetails(), userPreferencesDao().getPreferencesDetails())
    }

    @Test
    fun customerProfile() = db {
        val dao = customerProfileDao()
        val details = CustomerDetails("Ann", Gender.FEMALE, LocalDate.of(1990, 5, 6), LocalTime.of(7, 30),
            Country.findCountryById("Austria"), "Vienna", "Wien", true,
            CustomerPlaceDetails("g", "p1", 48.2, 16.4, "Vienna, Austria", "Vienna, Austria"))
        // Saving details locally marks them unsynced until markSyncedDetails; the avatar follows
        // the same cycle separately.
        dao.updateLocal(details)
        assertEquals(details, dao.observeUnSyncDetails().now())
        dao.markSyncedDetails()
        assertNull(dao.observeUnSyncDetails().now())
        dao.updateAvatar(URI.create("file:///a.png"))
        assertEquals(URI.create("file:///a.png"), dao.observeUnSyncAvatar().now())
        dao.markSyncedAvatar()
        assertNull(dao.observeUnSyncAvatar().now())
        dao.clearProfile()
        // clearProfile keeps the row but resets its details to the empty CustomerDetails.
        assertEquals(CustomerDetails(), dao.observe().now()!!.customerDetails)
    }

    @Test
    fun userPreferences() = db {
        val dao = userPreferencesDao()
        // The arguments are in PreferencesDetails' constructor order, so the unsynced row must
        // equal changed.
        dao.updatePreferencesWithChangeMark(false, LocalTime.of(8, 0), true, false, LocalTime.of(9, 15), LocalTime.of(20, 0))
        val changed = PreferencesDetails(false, LocalTime.of(8, 0), true, false, LocalTime.of(9, 15), LocalTime.of(20, 0))
        assertEquals(changed, dao.findUnSyncedPreferences().now().preferencesDetails)
        // Marking synced removes the change mark but keeps the stored values.
        dao.markSynced(Instant.now())
        assertNull(dao.findUnSyncedPreferences().now())
        assertEquals(changed, dao.getPreferencesDetails())
    }

    @Test
    fun horoscopes() = db {
        val dao = horoscopeDao()
        // Id 7 is TODAY with author, lock and colour set; the copy at 624 is id 8, WEEKLY, with
        // those three fields null.
        val server = ServerHoroscope(7, Period.TODAY, "h", "f", "t", true, false, Content.Status.AVAILABLE,
            LocalDate.of(2024, 1, 2), null, Person("Ann", null, 3), LockedInfo("why", null, null),
            ColorOfTheDay("red", 5, false, null))
        val entity = HoroscopeEntity(server, readSyncDate = t0, likeSyncDate = t0, removeMarkSyncDate = t0)
        dao.insertHoroscopes(listOf(entity, entity.copy(serverData = server.copy(id = 8, period = Period.WEEKLY, author = null, lockedInfo = null, colorOfTheDay = null))))
        // Only the TODAY entity is observed for Period.TODAY.
        assertEquals(listOf(entity), dao.observeActual(Period.TODAY).now())
        // Neither horoscope has been read, so the unread count is 2.
        assertEquals(2, dao.observeUnreadCount().now())
        // like returns the number of rows updated, here 1.
        assertEquals(1, dao.like(7, t1))
        assertEquals(LikeDislike(7, t1), dao.observeUnSyncedLikes().now())
        assertEquals(Content.Mark.LIKE, dao.getLastLike()!!.mark)
        dao.markLikeDislikeSynced(7, t2)
        assertNull(dao.observeUnSyncedLikes().now())
        dao.markConsumed(7, t1)
        // markConsumed makes horoscope 7 show up as an unsynced read until markSyncedRead.
        assertEquals(7L, dao.findUnSyncedRead().now()!!.id)
        dao.markSyncedRead(7, t2)
        assertNull(dao.findUnSyncedRead().now())
        dao.remove(setOf(7L))
        assertEquals(listOf(8L), dao.getAllHoroscopes().map { it.id })
        // After removing 7, horoscope 8 is read back with its null author intact.
        assertNull(dao.findHoroscopeById(8)!!.author)
    }

    @Test // what no service or screen test checks: a deleted message neither listed nor counted, the profile deletion's clearing
    fun inbox() = db {
        val dao = inboxDao()
        val item = InboxItem("m1", "hello", t0, Person("Bo", "Li", 2), null, null)
        // m0 carries a deleteDate, so it must appear neither in the list nor in the unread count.
        dao.insert(listOf(InboxEntity(item), InboxEntity(item.copy(id = "m0", deleteDate = t0))))
        assertEquals(listOf(item), dao.observeInboxItems().now())
        dao.markReadLocally(listOf("m1"), t1)
        // After m1 is read, the count is 0 even though m0 was never read.
        assertEquals(0, dao.observeUnreadCount().now())
        dao.deleteAllData()
        assertEquals(emptyList<InboxItem>(), dao.observeInboxItems().now())
    }

    @Test
    fun banners() = db {
        val dao = bannerDao()
        // Banner 1 is SOLTETRA and banner 2 is ADWORDS; only banner 1 is observed as actual.
        val banner = BannerEntity(1, BannerType.SOLTETRA, "app", "one", "two", "link", syncDate = t0)
        dao.insert(listOf(banner, banner.copy(id = 2, type = BannerType.ADWORDS)))
        assertEquals(listOf(banner), dao.observeActualBanners().now())
        // Redirecting banner 1 drops it from the actual list and queues a RedirectBanner until
        // markSynced.
        dao.redirectBanner(1, t1)
        assertEquals(emptyList<BannerEntity>(), dao.observeActualBanners().now())
        assertEquals(RedirectBanner(1, t1), dao.observeRedirectBanners().now())
        dao.markSynced(1, t2)
        assertNull(dao.observeRedirectBanners().now())
        // deleteBanners removes only the given ids, leaving banner 2.
        dao.deleteBanners(setOf(1L))
        assertEquals(listOf(2L), dao.getAllBanners().map { it.id })
    }

    @Test // what no service or screen test checks: the profile deletion clears the chart and its readings
    fun birthChart() = db {
        // One planet row and one reading are saved, and then deleteAllData must empty both tables.
        val dao = birthChartDoa()
        val planet = BirthChartEntity(BirthChartDetail.Planet.SUN, 12.5, 3, BirthChartDetail.ChartZodiac.LEO)
        dao.saveBirthChart(listOf(planet))
        assertEquals(listOf(planet), dao.observeData().now())
        val reading = BirthChartReadingEntity(9, BirthChartDetail.Planet.SUN, "title", "text", false, 1, true, null, t0)
        dao.saveBirthChartReadings(listOf(reading))
        assertEquals(listOf(reading), dao.observeReadings().now())
        dao.deleteAllData()
        assertEquals(emptyList<BirthChartEntity>(), dao.observeData().now())
        assertEquals(emptyList<BirthChartReadingEntity>(), dao.observeReadings().now())
    }

    @Test // what no service or screen test checks: the last synced share read back, as the rate offer after a start reads it
    fun sharing() = db {
        val dao = sharingDao()
        // The fact is saved unsynced; after markContentShareFactSynced for the same time and
        // content id, getLastSharing returns it with synced set.
        val fact = ContentShareFact(t1, "pkg", contentId = HoroscopeId(5))
        dao.saveSharing(fact)
        dao.markContentShareFactSynced(t1, HoroscopeId(5))
        assertEquals(fact.copy(synced = true), dao.getLastSharing())
    }

    /**
     * The first open creates the current schema and saves a rate fact. Dropping the two later
     * tables and setting user_version to 1 makes the second open see a version-1 file, so the
     * migrations must recreate those tables while AppRateFact keeps its row.
     */
    @Test
    fun migratesFromVersionOneKeepingData() {
        runBlocking(Dispatchers.IO) {
            open().apply {
                appRateDao().save(AppRateFact(t1, "1.0", 1, true, t0))
                openHelper.writableDatabase.run {
                    execSQL("DROP TABLE OfferToRateApp")
                    execSQL("DROP TABLE CustomerSupportRequest")
                    execSQL("PRAGMA user_version = 1")
                }
                // The database is closed before reopening, so the second open reads the downgraded
                // version.
                close()
            }
            open().apply {
                assertEquals("1.0", appRateDao().findLastRateFact()!!.appVersion)
                appRateDao().addOfferToRateApp(OfferToRateApp(t2))
                assertEquals(t2, appRateDao().observeUnSyncedOfferToRateApp().now())
                // save returns the new row id, and a positive id shows the recreated table accepts
                // rows.
                assertTrue(customerSupportDao().save(CustomerSupportRequest(isConfirmed = true)) > 0)
            }
        }
    }
}
