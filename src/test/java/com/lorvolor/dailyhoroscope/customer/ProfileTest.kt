/*
 * Tests ProfileViewModel and CustomerProfileServiceImpl without the UI. View models come from the
 * generated factory with a fixed AppConfig and a place suggester that throws if called, and their
 * one-off events collect into events. The service runs on an in-memory Room database and on the
 * ApiFixture stub server for pushes, pulls and deletion. init sets Mavericks to run view model
 * work on Dispatchers.IO. Every state check therefore reads through awaitState or waits with
 * eventually.
 */
package com.lorvolor.dailyhoroscope.customer

import app.soltetra.android.yodhapickers.Country
import app.soltetra.android.yodhapickers.CountryLocaleHelper
import app.soltetra.android.yodhaplacesuggester.PlaceDetailsCommon
import app.soltetra.android.yodhaplacesuggester.PlaceSuggester
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.bravovel.soltetra.Gender
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteCompleteListener
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import com.bravovel.soltetra.server.ApiFixture
import com.bravovel.soltetra.server.ApplicationSettings
import com.bravovel.soltetra.server.UpdateProfileRequest
import com.bravovel.soltetra.server.eventually
import com.lorvolor.dailyhoroscope.AppConfig
import com.lorvolor.dailyhoroscope.AppConfigSource
import com.lorvolor.dailyhoroscope.ProfileFillMode
import com.lorvolor.dailyhoroscope.customer.CustomerDetails.Field.*
import com.lorvolor.dailyhoroscope.customer.CustomerDetails.ProfileProblem.NotFilled
import com.lorvolor.dailyhoroscope.customer.CustomerDetails.ProfileProblem.TooYoung
import com.lorvolor.dailyhoroscope.room.RoomModule
import com.lorvolor.dailyhoroscope.room.RoomModule_ProvideSoltetraDatabaseFactory
import com.lorvolor.dailyhoroscope.room.`RoomModule_DbCreateListener$app_prodGoogleReleaseFactory`
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import io.reactivex.Observable
import java.time.LocalDate
import java.time.LocalTime
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import splitties.init.injectAsAppCtx

/** The profile screen's view model on the real service, Room database and (for sync and deletion) the stub server. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * Makes splitties' application context the Robolectric application before the helper and
     * service use it.
     */
    private val app = RuntimeEnvironment.getApplication().apply { injectAsAppCtx() }
    private val fixture = ApiFixture()
    private val module = RoomModule(true)
    /**
     * No migrations; the only callback is the create listener with EmptyProfileCreator, which
     * writes the empty profile the first time the database opens.
     */
    private val db = RoomModule_ProvideSoltetraDatabaseFactory.provideSoltetraDatabase(module, app, emptySet(), setOf(
        `RoomModule_DbCreateListener$app_prodGoogleReleaseFactory`.`dbCreateListener$app_prodGoogleRelease`(module, setOf(EmptyProfileCreator))))
    private val dao = db.customerProfileDao()
    /**
     * Country names come out in English, which is why Country.AT is sent to the server as
     * "Austria".
     */
    private val helper = CountryLocaleHelper(app, setOf("en"), Locale.ENGLISH)
    /**
     * A thread-safe list, since events arrive on IO threads while the test thread reads them.
     */
    private val events = CopyOnWriteArrayList<ProfileOneOffEvent>()
    /**
     * The service's network job runs in this scope; it is cancelled after each test.
     */
    private val jobScope = CoroutineScope(Dispatchers.IO)

    init {
        // Set before any view model is built, so each one picks up the IO dispatchers instead of
        // the Robolectric main looper.
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(false, Dispatchers.IO, Dispatchers.IO, EmptyCoroutineContext)
    }

    @After
    fun close() {
        // The job scope is cancelled before the fixture closes, so the job stops before its server
        // does.
        jobScope.cancel()
        fixture.close()
        // the in-memory database stays open: closing it while a background query first opens it (the create
        // listener writes the empty profile under the open helper's lock) deadlocks Room's close lock
    }

    /**
     * Delete listeners are supplied as lambdas over fixed sets, and each service gets its own
     * AppScope.
     */
    private fun service(deleteListeners: Set<OnProfileDeleteListener> = emptySet(), completeListeners: Set<OnProfileDeleteCompleteListener> = emptySet()) =
        CustomerProfileServiceImpl(dao, fixture.api, helper, AppScope(), { deleteListeners }, { completeListeners })

    private fun viewModel(service: CustomerProfileService = service()): ProfileViewModel {
        // Positional config values; the ones that matter here are AllFieldsRequired, birth chart
        // AVAILABLE and the custom rate request mode.
        val config = AppConfig(true, true, 0, null, null, ProfileFillMode.AllFieldsRequired.id, false, false, 1,
            ApplicationSettings.BirthChartMode.AVAILABLE, false, false, ApplicationSettings.HoroscopeMode.YESTERDAY_TODAY_MODE,
            ApplicationSettings.RateRequestMode.CUSTOM_IMPLEMENTATION)
        val configSource = object : AppConfigSource {
            override val current = config
            override fun observeAppConfig() = Observable.just(config)
        }
        // No test here searches for places, so any call to the suggester fails the test.
        val suggester = object : PlaceSuggester {
            override suspend fun suggestPlace(placeQuery: String, countryCode: String?) = error("not used")
            override suspend fun requestPlaceDetails(placeId: String, name: String) = error("not used")
        }
        // The empty error handler keeps a failing event stream from reaching RxJava's global error
        // handler.
        return ProfileViewModel_Factory.newInstance(ProfileState(), configSource, suggester, helper, service)
            .also { vm -> vm.oneOffEvents.subscribe({ events += it }, {}) }
    }

    /**
     * awaitState returns once earlier state changes have been applied, so a check right after a
     * change call sees it.
     */
    private fun ProfileViewModel.state() = runBlocking { awaitState() }

    /**
     * Sets all five fields AllFieldsRequired demands.
     */
    private fun ProfileViewModel.fill(birthDate: LocalDate) {
        changeGender(Gender.FEMALE)
        changeBirthDate(birthDate)
        changeBirthTime(LocalTime.of(7, 30))
        changeBirthLocation("Vienna")
        changeCountry(Country.AT)
    }

    @Test // the screen test does not check the way back: the sent profile marked synced, the server's customer id taken
    fun filledProfileIsSavedClosedAndSyncedBothWays() = runBlocking {
        val service = service()
        fixture.listeners += service
        // Starts the job that pushes the stored profile to the server.
        service.composeNetworkJob(jobScope)
        viewModel(service).apply { fill(LocalDate.of(1990, 5, 6)) }.onDone()

        // A valid profile yields a single Close event and no warning.
        eventually { assertEquals(listOf<ProfileOneOffEvent>(Close), events) }
        assertEquals(CustomerDetails(null, Gender.FEMALE, LocalDate.of(1990, 5, 6), LocalTime.of(7, 30), Country.AT, "Vienna"),
            service.getDetails())
        eventually {
            // The fixture's server holds only this test's device, so singleOrNull finds it.
            val sent = fixture.server.devices.values.singleOrNull()?.profile
            assertEquals(listOf("Austria", "Vienna", "1990-05-06"), listOf(sent?.country, sent?.birthLocation, sent?.birthDate?.date.toString()))
            // The stored profile is flagged synced only after the push.
            assertEquals(true, runBlocking { service.get()!!.syncedByDetails })
        }
        // The pull copies the server's profile id into the stored profile as customerId.
        fixture.api.pullChanges()
        assertEquals(fixture.device.profile!!.id, service.get()!!.customerId)
    }

    @Test // the screen test reaches neither the fill mode without time, the place without search, nor the age boundary
    fun validationProblems() {
        // A 30-year-old with every field set passes validation.
        val full = CustomerDetails(null, Gender.MALE, LocalDate.now().minusYears(30), LocalTime.NOON, Country.AT, "Vienna")
        assertNull(full.validationProblem())
        // A city of only blank characters counts as missing, like a null time.
        assertEquals(NotFilled(listOf(BIRTH_TIME, BIRTH_CITY), false), full.copy(birthTime = null, cityAndState = " ").validationProblem())
        // AllRequiredExceptTime accepts a profile without a time.
        assertNull(full.copy(birthTime = null).validationProblem(ProfileFillMode.AllRequiredExceptTime.id))
        val noPlace = full.copy(country = null, cityAndState = null)
        // With place search on, a missing place is reported as the city alone, and the flag in
        // NotFilled is true.
        assertEquals(NotFilled(listOf(BIRTH_CITY), true), noPlace.validationProblem(birthPlaceSearchOn = true))
        assertEquals(NotFilled(listOf(BIRTH_CITY, BIRTH_COUNTRY), false), noPlace.validationProblem())
        // Born 14 years ago plus one day, the user turns 14 tomorrow, so the age is 13 and
        // TooYoung carries 13.
        assertEquals(TooYoung(13), full.copy(birthDate = LocalDate.now().minusYears(14).plusDays(1)).validationProblem())
    }

    @Test // the screen test does not check the missing fields marked on the form, nor one dropped once set
    fun onDoneMarksTheMissingFieldsUntilSet() {
        val vm = viewModel()
        // Done on a fresh model, where the empty profile has no fields set.
        vm.onDone()
        eventually { assertEquals(1, events.size) }
        assertEquals(CompletenessProblem(NotFilled(listOf(GENDER, BIRTH_DATE, BIRTH_TIME, BIRTH_CITY, BIRTH_COUNTRY), false)), events[0])
        // The missing fields are also kept in state for the form to mark.
        assertEquals(setOf(GENDER, BIRTH_DATE, BIRTH_TIME, BIRTH_CITY, BIRTH_COUNTRY), vm.state().missingFields)
        vm.changeGender(Gender.MALE)
        // Setting a field drops it from missingFields at once, without another done.
        assertEquals(setOf(BIRTH_DATE, BIRTH_TIME, BIRTH_CITY, BIRTH_COUNTRY), vm.state().missingFields)
    }

    @Test
    fun birthDateIsClampedToYesterday() {
        val vm = viewModel()
        // A date three days ahead is clamped to yesterday.
        vm.changeBirthDate(LocalDate.now().plusDays(3))
        assertEquals(LocalDate.now().minusDays(1), vm.state().birthDate())
        vm.changeBirthDate(LocalDate.of(1990, 1, 1))
        assertEquals(LocalDate.of(1990, 1, 1), vm.state().birthDate())
    }

    @Test
    fun anotherCountryClearsTheChosenPlace() = runBlocking {
        // The place's id, p1, is what the checks below track.
        val place = CustomerPlaceDetails("Search city", "p1", 48.2, 16.4, "Vienna", "Vienna, Austria", parsedCountry = "Austria")
        val service = service()
        // Stored before the view model exists; the model loads it asynchronously, hence
        // eventually.
        service.updateProfile(CustomerDetails(country = Country.AT, cityAndState = "Vienna", placeDetails = place))
        val vm = viewModel(service)
        eventually { assertEquals("p1", vm.state().placeDetails()?.sourceServiceLocationID) }
        // Choosing the same country keeps the chosen place.
        vm.changeCountry(Country.AT)
        assertEquals("p1", vm.state().placeDetails()?.sourceServiceLocationID)
        // Another country clears the place details.
        vm.changeCountry(Country.DE)
        assertEquals(Country.DE to null, vm.state().let { it.country() to it.placeDetails() })
        // Picking a place sets the country from its parsed country, so Austria replaces Germany,
        // and the location from its userViewed text.
        vm.signalSelectedLocation(PlaceDetailsCommon(sourceServiceLocationID = "p2", latitude = 48.2, longitude = 16.4,
            userViewed = "Graz", fullNormalizedAddress = "Graz, Austria", parsedCountry = "Austria"), "gra")
        assertEquals(listOf(Country.AT, "Graz", "p2"), vm.state().let { listOf(it.country(), it.birthLocation(), it.placeDetails()?.sourceServiceLocationID) })
    }

    @Test
    fun localEditsWinOverDatabaseValues() = runBlocking {
        val service = service()
        val vm = viewModel(service)
        // The local gender change is made before the database changes.
        vm.changeGender(Gender.MALE)
        service.updateProfile(CustomerDetails(name = "Ann", gender = Gender.FEMALE))
        // The name comes from the database while the gender keeps the local edit.
        eventually { assertEquals("Ann" to Gender.MALE, vm.state().let { it.name() to it.gender() }) }
    }

    @Test
    fun deletionCallsServerThenListenersByPriorityThenClearsThenCompletes() = runBlocking {
        val log = mutableListOf<String>()
        // Each listener logs the server's and the local name at the moment it runs.
        fun listener(name: String, priority: Int) = object : OnProfileDeleteListener {
            override val deleteProfilePriority = priority
            override suspend fun profileWasDeleted() {
                log += "$name server=${fixture.device.profile?.name} local=${dao.get()?.customerDetails?.name}"
            }
        }
        val complete = object : OnProfileDeleteCompleteListener {
            override val deleteProfilePriority = 0
            override suspend fun onProfileDeleteHandlingComplete() { log += "complete local=${dao.get()?.customerDetails?.name}" }
            override suspend fun onProfileDeleteHandlingError(error: Throwable) { log += "error" }
        }
        // Log order shows that priority 1 runs before priority 2, whatever the set order.
        val service = service(setOf(listener("b", 2), listener("a", 1)), setOf(complete))
        service.updateProfile(CustomerDetails(name = "Ann"))
        // The profile exists both locally and on the server before deletion.
        fixture.api.updateCustomerProfile(UpdateProfileRequest(
            com.bravovel.soltetra.server.CustomerProfile(birthTimeIsAccurate = true, name = "Ann"), null, null, null))

        service.deleteProfile()

        // The delete listeners run after the server profile is gone but before local data is
        // cleared. The completion listener runs after the clear.
        assertEquals(listOf("a server=null local=Ann", "b server=null local=Ann", "complete local=null"), log)
    }

    @Test
    fun profileDeletedOnTheServerIsDeletedHere() = runBlocking {
        // A thread-safe list, since the handler's work runs on the fixture's app scope.
        val log = CopyOnWriteArrayList<String>()
        val complete = object : OnProfileDeleteCompleteListener {
            override val deleteProfilePriority = 0
            override suspend fun onProfileDeleteHandlingComplete() { log += "complete local=${dao.get()?.customerDetails?.name}" }
            override suspend fun onProfileDeleteHandlingError(error: Throwable) { log += "error" }
        }
        val service = service(completeListeners = setOf(complete))
        service.updateProfile(CustomerDetails(name = "Ann"))
        // The pull registers the profile with the server before the server deletes it.
        fixture.api.pullChanges()
        // A minimal lifecycle owner whose state the test sets by hand.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle() = registry
        }
        // Cast to MutableSharedFlow only to read subscriptionCount.
        val statuses = fixture.api.exchangeStatusFlow as MutableSharedFlow<*>
        owner.lifecycle.addObserver(CustomerProfileWasDeletedErrorHandlerModule.provideCustomerProfileWasDeletedErrorHandler(
            fixture.api, fixture.appScope, service))
        // Moving to CREATED makes the handler start listening to exchange statuses.
        owner.registry.currentState = Lifecycle.State.CREATED
        eventually { assertEquals(1, statuses.subscriptionCount.value) } // the handler listens

        fixture.server.deleteProfile(fixture.device)
        // The pull after the deletion may throw; only the handler's reaction is checked.
        runCatching { fixture.api.pullChanges() }

        // The handler deleted the local profile and ran the completion listener once, with no
        // error.
        eventually { assertEquals(listOf("complete local=null"), log) }
    }
}
