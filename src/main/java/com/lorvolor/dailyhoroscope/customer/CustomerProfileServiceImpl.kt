/*
 * Keeps the customer profile in a local DAO and syncs it with the server in both directions. Local
 * edits go through updateProfile into the DAO. composeNetworkJob then uploads any avatar or
 * details the DAO still reports as unsynced, and marks them synced on success. Server changes come
 * in through consume, are turned into CustomerDetails and are merged by updateFromServer.
 * Preference flags record whether the profile was ever opened or complete. deleteProfile runs the
 * server call, the listeners and the local clearing in a fixed order.
 */
package com.lorvolor.dailyhoroscope.customer

import android.annotation.SuppressLint
import androidx.core.net.toUri
import app.soltetra.android.yodhapickers.Country
import app.soltetra.android.yodhapickers.CountryLocaleHelper
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteCompleteListener
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import com.bravovel.soltetra.server.Address
import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.CustomerProfile.Completeness
import com.bravovel.soltetra.server.GeoCoordinates
import com.bravovel.soltetra.server.PhotoType
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.UpdateProfileRequest
import com.bravovel.soltetra.server.UpdateProfileRequest.StructuredBirthLocation
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.server.SoltetraDateTime
import com.lorvolor.dailyhoroscope.formatDate
import com.lorvolor.dailyhoroscope.formatTime
import com.lorvolor.dailyhoroscope.utils.UiUtil
import com.bravovel.soltetra.core.flowPreferences
import java.io.InputStream
import java.net.URI
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import mu.KotlinLogging
import splitties.init.appCtx
import splitties.preferences.edit

/**
 * Serves three roles at once: the profile service for callers, a receiver of server Changes, and a
 * source of network jobs that a scheduler starts with a scope.
 */
@SuppressLint("RxLeakedSubscription")
internal class CustomerProfileServiceImpl(
    private val customerProfileDao: CustomerProfileDao,
    private val soltetraApi: SoltetraApi,
    private val countryLocaleHelper: CountryLocaleHelper,
    private val appScope: AppScope,
    private val profileDeleteListeners: Provider<Set<OnProfileDeleteListener>>,
    private val profileDeleteCompleteListeners: Provider<Set<OnProfileDeleteCompleteListener>>,
) : CustomerProfileService, ChangesListener, SuspendableNetworkJobSource {

    internal val log = KotlinLogging.logger {}

    /**
     * True only while one details upload is running; observeProfileSyncInProgress exposes it as a
     * plain Flow so callers cannot emit into it.
     */
    private val profileSyncInProgressFlow = MutableStateFlow(false)

    init {
        // Runs for the lifetime of appScope, so the completion flag is set on the first complete
        // profile and again on every later complete emission; nothing in this class sets it back
        // to false.
        appScope.launch {
            observeCustomerProfile()
                .map { it.isComplete }
                .filter { it } //only complete
                .collect {
                    log.debug { "Mark profile was completed" }
                    ProfilePrefs.edit {
                        isProfileWasComplete = true
                    }
                }
        }

    }

    /**
     * Sets the flag that observeProfileWasOpened reads, so observers of that flow see it switch to
     * true.
     */
    override fun markProfileOpened() {
        log.debug { "Mark profile opened" }
        ProfilePrefs.edit {
            isProfileWasOpen = true
        }
    }

    /**
     * getDetails yields a default CustomerDetails() when nothing is stored, so passing defaults on
     * an empty store returns false and writes nothing; the returned Boolean tells callers whether
     * a local write happened.
     */
    override suspend fun updateProfile(customerDetails: CustomerDetails): Boolean {
        val changed = customerDetails != getDetails()
        if (changed) {
            log.info { "profile updated" }
            customerProfileDao.updateLocal(customerDetails)
        } else {
            log.info { "profile not updated" }
        }
        return changed
    }

    /**
     * Only launches two independent collectors into the given scope and returns at once; both keep
     * running until that scope is cancelled.
     */
    override suspend fun composeNetworkJob(coroutineScope: CoroutineScope) {
        // distinctUntilChanged stops the same URI from being uploaded twice in a row, so a failed
        // upload is retried only after the DAO emits a different value or this job is composed
        // again.
        customerProfileDao.observeUnSyncAvatar()
            .distinctUntilChanged()
            .filterNotNull()
            .map { avatarUri ->
                try {
                    // A null stream or a read error both end up as an empty array, which the
                    // filter below drops, so an unreadable avatar is skipped and the flow keeps
                    // running.
                    appCtx.contentResolver.openInputStream(avatarUri.toString().toUri())
                        ?.use(InputStream::readBytes)
                        ?: byteArrayOf()
                } catch (e: Exception) {
                    log.warn(e) { "Fail to read avatar" }
                    byteArrayOf()
                }
            }
            .filter { it.isNotEmpty() }.onEach { avatarData ->
                try {
                    soltetraApi.uploadPhoto(avatarData, PhotoType.FACE)
                    // Runs only after uploadPhoto returns normally; on a failure the avatar stays
                    // marked unsynced in the DAO.
                    customerProfileDao.markSyncedAvatar()
                } catch (e: Throwable) {
                    log.warn(e) { "Fail to sync avatar" }
                }
            }
            .launchIn(coroutineScope)

        // Each distinct unsynced details value leads to one upload attempt, and the in-progress
        // flag brackets that attempt.
        customerProfileDao.observeUnSyncDetails()
            .distinctUntilChanged()
            .filterNotNull()
            .onEach { details ->
                profileSyncInProgressFlow.emit(true)
                log.info { "Prepare to send profile" }
                log.debug { "Prepare to send profile: $details" }
                // With no placeDetails, structuredBirthLocation is sent as null, and only the
                // typed location and cityAndState carry the place.
                val location: StructuredBirthLocation? = details.placeDetails?.let {
                    StructuredBirthLocation(
                        geoCoordinates = GeoCoordinates(
                            latitude = it.latitude,
                            longitude = it.longitude,
                        ),
                        sourceServiceLocationID = it.sourceServiceLocationID,
                        address = Address(
                            fullNormalizedAddress = it.fullNormalizedAddress,
                            engFullNormalizedAddress = it.engFullNormalizedAddress,
                            country = it.parsedCountry,
                            region = it.parsedRegion,
                            subRegion = it.parsedSubRegion,
                            city = it.parsedCity,
                            subCity = it.parsedSubCity,
                        ),
                        sourceService = it.sourceService,
                    )
                }
                // The server's profile status comes from the local isComplete() check, so a partly
                // filled profile is still sent, just marked NOT_COMPLETE.
                val completeness = if (details.isComplete()) {
                    Completeness.COMPLETE
                } else {
                    Completeness.NOT_COMPLETE
                }
                try {
                    val profile = UpdateProfileRequest(
                        profile = com.bravovel.soltetra.server.CustomerProfile(
                            appProfileStatus = completeness,
                            birthTimeIsAccurate = details.accuracy,
                            gender = details.gender,
                            country = CountryDbConverters.toCountry(details.country),
                            birthDate = details.birthDate?.let {
                                // Birth time goes into the date-time only next to a birth date; a
                                // time with no date is sent only as the formatted timeOfBirth
                                // string.
                                SoltetraDateTime(date = it, time = details.birthTime)
                            },
                            name = details.name,
                            dateOfBirth = details.birthDate?.let { appCtx.formatDate(it) },
                            timeOfBirth = details.birthTime?.let { appCtx.formatTime(it) },
                            birthLocation = details.cityAndState
                        ),
                        displayedCountry = details.country?.let {
                            // Sends the country name as it appears in the current UI locale, next
                            // to the converted country value.
                            countryLocaleHelper.getNameByLocale(
                                it,
                                UiUtil.getUiLocale()
                            )
                        },
                        structuredBirthLocation = location,
                        userTypedBirthLocation = details.userTypedBirthLocation,
                    )
                    // markSyncedDetails runs only if this call succeeds; on failure the error is
                    // logged, the details stay unsynced, and the finally block still clears the
                    // in-progress flag.
                    soltetraApi.updateCustomerProfile(profile)
                    customerProfileDao.markSyncedDetails()
                } catch (e: Throwable) {
                    log.warn(e) { "Fail to sync $details" }
                } finally {
                    profileSyncInProgressFlow.emit(false)
                }
            }.launchIn(coroutineScope)
    }

    override suspend fun updateFromServer(
        details: CustomerDetails,
        customerId: Long?,
    ) {
        // Server values overwrite local details only when the stored profile has syncedByDetails
        // set; otherwise, including when no profile exists, only customerId is stored.
        val profile = get()
        if (profile?.syncedByDetails == true) {
            val oldDetails = profile.customerDetails
            // Merge example: server date and time both null, local 1990-05-01 at 10:00, so the
            // local pair is kept. If the server sends a date and the local side has a time but no
            // date, the local time is kept together with the server date. In all other cases the
            // server's date and time are used.
            val (date, time) = if (
                details.birthDate == null && details.birthTime == null) {
                    //new date in server is null, we use local date
                    oldDetails.birthDate to oldDetails.birthTime
            } else {
                val time = when {
                    oldDetails.birthTime != null && oldDetails.birthDate == null -> oldDetails.birthTime
                    else -> details.birthTime
                }
                details.birthDate to time
            }
            log.info { "update profile from server" }
            customerProfileDao.updateFromServer(
                name = details.name,
                gender = details.gender,
                birthDate = date,
                birthTime = time,
                accuracy = details.accuracy,
                country = details.country,
                cityAndState = details.cityAndState,
                customerId = customerId,
                markSynced = profile.syncedByDetails,
            )
        } else {
            customerProfileDao.updateOnlyTechnicalInfo(
                customerId = customerId,
            )
        }
    }

    override suspend fun updateAvatar(avatarUri: URI) {
        customerProfileDao.updateAvatar(avatarUri)
    }

    override suspend fun get(): CustomerProfile? = customerProfileDao.get()

    /**
     * Never returns null; a missing profile becomes an empty CustomerDetails, which updateProfile
     * compares against.
     */
    override suspend fun getDetails(): CustomerDetails = get()?.customerDetails ?: CustomerDetails()

    /**
     * Drops nulls, so subscribers see nothing until a profile is stored, and repeated equal
     * profiles are not emitted again.
     */
    override fun observeCustomerProfile(): Flow<CustomerProfile> =
        customerProfileDao.observe().filterNotNull().distinctUntilChanged()

    override fun observeAvatarUri(): Flow<URI?> =
        customerProfileDao.observeAvatarUri().distinctUntilChanged()

    override fun observeProfileWasOpened(): Flow<Boolean> {
        return flowPreferences(ProfilePrefs::preferences) {
            ProfilePrefs.isProfileWasOpen
        }
    }

    override fun observeProfileSyncInProgress(): Flow<Boolean> = profileSyncInProgressFlow

    override suspend fun deleteProfile(doApiCall: Boolean) {
        // When the server call throws, none of the listeners or clearing steps below run; only the
        // error branch runs.
        try {
            if (doApiCall) {
                log.info { "Delete profile do api call" }
                soltetraApi.deleteProfile()
            }
            // Delete listeners are called in ascending deleteProfilePriority order before the DAO
            // is cleared, so they still run while local data exists.
            profileDeleteListeners.get()
                .sortedBy(OnProfileDeleteListener::deleteProfilePriority)
                .forEach { it.profileWasDeleted() }
            log.info { "Delete profile clear profile" }
            customerProfileDao.clearProfile()
            // Clears the in-memory tokens after the local profile is gone, so later API calls
            // start without the old session.
            soltetraApi.clearInMemoryContinuationToken()
            soltetraApi.clearInMemoryAuthToken()
            profileDeleteCompleteListeners.get()
                .sortedBy(OnProfileDeleteCompleteListener::deleteProfilePriority)
                .forEach { it.onProfileDeleteHandlingComplete() }
        } catch (throwable: Throwable) {
            log.warn(throwable) { "Error delete profile" }
            // Completion listeners get either onProfileDeleteHandlingComplete or this error
            // callback, in the same priority order.
            profileDeleteCompleteListeners.get()
                .sortedBy(OnProfileDeleteCompleteListener::deleteProfilePriority)
                .forEach {
                    it.onProfileDeleteHandlingError(throwable)
                }
        }
    }

    override suspend fun consume(changes: Changes, coroutineContext: CoroutineContext) {
        // Changes without a customer profile are ignored. Blank name and location strings become
        // null, and one birthLocation value fills both userTypedBirthLocation and cityAndState.
        val serverProfile = changes.customerProfile ?: return
        val birthDate = serverProfile.birthDate?.date
        val birthTime = serverProfile.birthDate?.time
        val newDetails = CustomerDetails(
            name = serverProfile.name?.takeIf { it.isNotBlank() },
            gender = serverProfile.gender,
            birthDate = birthDate,
            birthTime = birthTime,
            country = serverProfile.country?.let { Country.findCountryById(it) },
            userTypedBirthLocation = serverProfile.birthLocation?.takeIf { it.isNotBlank() },
            cityAndState = serverProfile.birthLocation?.takeIf { it.isNotBlank() },
            accuracy = serverProfile.birthTimeIsAccurate,
        )
        updateFromServer(newDetails, serverProfile.id)
    }

    override val priority: Short = 75
}
