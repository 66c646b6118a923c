/*
 * Drives the customer profile edit screen by keeping a ProfileState in sync with the stored
 * customer profile and the app config, applying user edits as state reducers, and sending one-off
 * events that ask the UI to show pickers, close, or report problems. Data comes in through the
 * flows observed in init and is changed by the user action methods. It leaves through onDone,
 * which builds CustomerDetails from the latest state, saves it, validates it and reports the
 * outcome. Most edits that fill a field also drop it from missingFields, which onDone refills when
 * validation finds unfilled fields.
 */
package com.lorvolor.dailyhoroscope.customer

import android.annotation.SuppressLint
import app.soltetra.android.yodhapickers.Country
import app.soltetra.android.yodhapickers.CountryLocaleHelper
import app.soltetra.android.yodhaplacesuggester.PlaceDetails
import app.soltetra.android.yodhaplacesuggester.PlaceDetailsCommon
import app.soltetra.android.yodhaplacesuggester.PlaceDetailsFromGoogle
import app.soltetra.android.yodhaplacesuggester.PlaceSuggester
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Success
import com.bravovel.soltetra.Gender
import com.bravovel.soltetra.mvrx.AssistedViewModelFactory
import com.bravovel.soltetra.mvrx.DaggerViewModelFactory
import com.lorvolor.dailyhoroscope.AppConfigSource
import com.lorvolor.dailyhoroscope.oneoffevents.OneOffEventTopic
import com.lorvolor.dailyhoroscope.oneoffevents.rxTopic
import com.lorvolor.dailyhoroscope.removeNewLines
import java.net.URI
import java.time.LocalDate
import java.time.LocalTime
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.firstOrNull
import mu.KotlinLogging

/**
 * Milliseconds without a new profile emission before the init check takes that profile.
 */
private const val LIST_DEBOUNCE_INTERVAL = 500L

/**
 * Year the date picker opens at when no birth date is set yet; the picker then starts on 1 January
 * of it.
 */
private const val PICKER_DEFAULT_YEAR = 1990
/**
 * Upper age bound, inclusive, for sending LegalInformation instead of Close after a valid profile
 * is saved.
 */
private const val AGE_SEVENTEEN = 17

/**
 * Dependencies are injected; only the initial state is passed in through the assisted factory.
 */
@SuppressLint("RxDefaultScheduler")
class ProfileViewModel @AssistedInject constructor(
    @Assisted initialState: ProfileState,
    private val appConfigSource: AppConfigSource,
    private val placeSuggester: PlaceSuggester,
    private val countryLocaleHelper: CountryLocaleHelper,
    var customerProfileService: CustomerProfileService
): MavericksViewModel<ProfileState>(initialState) {
    /**
     * One-off UI events: pickers, navigation and profile completeness problems.
     */
    val oneOffEvents: OneOffEventTopic<ProfileOneOffEvent> = rxTopic()

    private val log = KotlinLogging.logger {}

    @AssistedFactory
    interface Factory: AssistedViewModelFactory<ProfileViewModel, ProfileState> {
        /**
         * Builds the view model from the given initial state, with the other constructor arguments
         * supplied by injection.
         */
        override fun create(state: ProfileState): ProfileViewModel
    }

    companion object : DaggerViewModelFactory<ProfileViewModel, ProfileState>(ProfileViewModel::class)

    init {
        // Logs when the profile has not been received from the server yet
        suspend {
            // debounce waits until 500 ms pass with no newer profile, and firstOrNull takes that
            // value, or null if the flow ends first, so an early placeholder that is quickly
            // replaced is not logged.
            val profile = customerProfileService.observeCustomerProfile()
                .debounce(LIST_DEBOUNCE_INTERVAL)
                .firstOrNull()
            if (profile?.customerId == null) {
                log.info("Profile don't allowed to edit: it was not receive from server.")
            }
        }.execute { this }

        /**
         * Loading and failed config results keep the state unchanged, so birthPlaceSearchOn keeps
         * its last value.
         */
        appConfigSource.appConfigFlow().execute {
            if (it is Success)
                copy(birthPlaceSearchOn = it().birthPlaceSearchOn)
            else
                this
        }

        //region Initial profile
        // Fills the state from the stored customer profile and follows its changes.
        customerProfileService.observeCustomerProfile().execute { profile ->
            if (profile is Success) {
                // Rebuilds the typed place details from the stored source name; only the "Search
                // city" variant receives userViewed. Any other source name reaches error(), which
                // throws IllegalStateException inside this reducer.
                val customerDetails = profile().customerDetails
                val placeDetailsFromDB: PlaceDetails? = customerDetails.placeDetails?.run {
                    when (sourceService) {
                        "Search city" -> PlaceDetailsCommon(
                            sourceServiceLocationID = sourceServiceLocationID,
                            latitude = latitude,
                            longitude = longitude,
                            userViewed = userViewed,
                            fullNormalizedAddress = fullNormalizedAddress,
                            engFullNormalizedAddress = engFullNormalizedAddress,
                            parsedCountry = parsedCountry,
                            parsedRegion = parsedRegion,
                            parsedSubRegion = parsedSubRegion,
                            parsedCity = parsedCity,
                            parsedSubCity = parsedSubCity
                        )
                        "Google" -> PlaceDetailsFromGoogle(
                            sourceServiceLocationID = sourceServiceLocationID,
                            latitude = latitude,
                            longitude = longitude,
                            fullNormalizedAddress = fullNormalizedAddress,
                            engFullNormalizedAddress = engFullNormalizedAddress,
                            parsedCountry = parsedCountry,
                            parsedRegion = parsedRegion,
                            parsedSubRegion = parsedSubRegion,
                            parsedCity = parsedCity,
                            parsedSubCity = parsedSubCity
                        )
                        else -> error("Unknown placeDetails source $sourceService")
                    }
                }
                // photoUri is replaced directly, while every other listed field goes through
                // processFromDB on its current property. userTypedBirthLocation and missingFields
                // are left as they are.
                copy(
                    name = name.processFromDB(customerDetails.name),
                    gender = gender.processFromDB(customerDetails.gender),
                    birthDate = birthDate.processFromDB(customerDetails.birthDate),
                    birthTime = birthTime.processFromDB(customerDetails.birthTime),
                    country = country.processFromDB(customerDetails.country),
                    birthLocation = birthLocation.processFromDB(customerDetails.cityAndState),
                    accuracy = accuracy.processFromDB(customerDetails.accuracy),
                    photoUri = profile().customerAvatar,
                    placeDetails =  placeDetails.processFromDB(placeDetailsFromDB)
                )
            } else this
        }
        //endregion
    }

    /**
     * Runs the caller's action against the injected helper and returns whatever the action
     * returns.
     */
    fun <T> doWithCountryLocaleHelper(action: (CountryLocaleHelper) -> T) = action(countryLocaleHelper)

    //region User actions
    fun changeName(name: String?) = setState { copy(name = ProfileProperty(name, true)) }

    /**
     * Choosing a gender also clears its missing-field mark; the name change above leaves
     * missingFields untouched.
     */
    fun changeGender(gender: Gender) = setState { copy(
        gender = ProfileProperty(gender, true),
        missingFields = missingFields.toMutableSet().apply { remove(CustomerDetails.Field.GENDER) }.toSet()
    ) }

    fun changeBirthDate(birthDate: LocalDate) {
        log.info { "changeBirthDate" }
        //prevent from entering a future date: the latest allowed date is yesterday
        val maxAllowed = LocalDate.now().minusDays(1)
        // A date equal to yesterday is not before it and maps to the same value, so the result
        // never passes yesterday. For example, any date on or after today becomes yesterday.
        val effectiveDate = if (birthDate.isBefore(maxAllowed)) birthDate else maxAllowed
        setState { copy(
            birthDate = ProfileProperty(effectiveDate, true),
            missingFields = missingFields.toMutableSet().apply { remove(CustomerDetails.Field.BIRTH_DATE) }.toSet(),
        ) }
    }

    fun changeBirthTime(birthTime: LocalTime) {
        log.info { "changeBirthTime" }
        setState { copy(
            birthTime = ProfileProperty(birthTime, true),
            missingFields = missingFields.toMutableSet().apply { remove(CustomerDetails.Field.BIRTH_TIME) }.toSet(),
        ) }
    }

    fun changeCountry(country: Country) {
        // Two reducers queued in order: the first may reset the place details, and the second
        // clears the country error even when the country did not change.
        setState { modifyStateByCountry(this, country) }

        setState {
            //Clear country of birth error
            copy(
                missingFields = missingFields.toMutableSet().apply { remove(CustomerDetails.Field.BIRTH_COUNTRY) }.toSet()
            )
        }
    }

    /**
     * Typing a location does not clear the BIRTH_CITY mark; only the signal methods below do.
     */
    fun changeBirthLocation(birthLocation: String?) =
        setState { copy(birthLocation = ProfileProperty(birthLocation, true)) }

    /**
     * Sets the state of specified property, even if the value is the same.
     */
    fun changeAccuracy(accuracy: Boolean) = withState { setState { copy(accuracy = ProfileProperty(accuracy, true)) } }

    /**
     * Saves the profile, then validates it and reports the result through oneOffEvents; the state
     * is not changed except for missingFields.
     */
    fun onDone() {
        suspend {
            // awaitState returns the state after all reducers queued so far, so edits made just
            // before Done are included.
            val currentState = awaitState()
            log.info("Done edit profile")
            //new lines are removed from the free text fields before sending them
            with(currentState) {
                // Arguments are positional, so their order must match the CustomerDetails
                // constructor.
                val details = CustomerDetails(
                    name.property.removeNewLines(),
                    gender.property,
                    birthDate.property,
                    birthTime.property,
                    country.property,
                    birthLocation.property.removeNewLines(),
                    userTypedBirthLocation.property,
                    accuracy.property,
                    placeDetails.property?.let {
                        CustomerPlaceDetails(
                            it.sourceService,
                            it.sourceServiceLocationID,
                            it.latitude,
                            it.longitude,
                            it.userViewed,
                            it.fullNormalizedAddress,
                            it.engFullNormalizedAddress,
                            it.parsedCountry,
                            it.parsedRegion,
                            it.parsedSubRegion,
                            it.parsedCity,
                            it.parsedSubCity
                        )
                    }
                )
                // The profile is saved before validation, so incomplete details are stored too. If
                // this call throws, the block stops and no validation or event follows.
                customerProfileService.updateProfile(details)

                with (appConfigSource.current) {
                    val problem = details.validationProblem(profileFillMode, birthPlaceSearchOn)
                    //mark missing fields on GUI if exist
                    if (problem is CustomerDetails.ProfileProblem.NotFilled) {
                        // Only a NotFilled problem replaces missingFields; other problem kinds
                        // leave the marks from before.
                        setState { copy(missingFields = problem.fields.toSet()) }
                    }

                    //Report done status
                    oneOffEvents.send(
                        if (problem == null)
                            if (details.age <= AGE_SEVENTEEN)
                                LegalInformation
                            else
                                Close
                        else
                            CompletenessProblem(problem)
                    )
                }
            }
        }.execute { this }
    }

    /**
     * The picker is forced to make a selection only when no birth date is set; it then opens at
     * 1990-01-01.
     */
    fun onDateOfBirthClick() = withState {
        val startDate = it.birthDate.property ?: LocalDate.of(PICKER_DEFAULT_YEAR, 1, 1)
        val isDateUnset = it.birthDate.property == null
        log.info { "onDateOfBirthClick" }
        oneOffEvents.send(ShowDatePicker(startDate, isDateUnset))
    }

    fun onTimeOfBirthClick() = withState {
        // With no birth time set, the picker opens at midnight.
        val startTime = it.birthTime.property ?: LocalTime.of(0, 0)
        log.info { "onTimeOfBirthClick" }
        oneOffEvents.send(ShowTimePicker(startTime))
    }

    fun onPickAvatar(uri: URI) {
        // The state is not updated here; photoUri changes only when the profile observed in init
        // emits a new customerAvatar.
        suspend { customerProfileService.updateAvatar(uri) }.execute { this }
    }

    fun onAddressClick() = withState {
        // Nothing is sent when place search is off; countryCode keeps its null default.
        if (it.birthPlaceSearchOn)
            oneOffEvents.send(ShowPlaceSuggest(placeSuggester, it.birthLocation.property))
    }

    fun onCountryClick() = withState {
        //check if address not selected yet && feature flag
        if (!(it.placeDetails.property != null && it.birthPlaceSearchOn))
            // The chooser opens unless an address is selected and place search is on. For example,
            // with a selected address and the flag off, it still opens.
            oneOffEvents.send(ShowCountryChooser(countryLocaleHelper, it.country.property))
    }

    /**
     * Support case, when Country is selected and then changed to another one.
     * In this case previously selected address must be cleared.
     */
    private fun modifyStateByCountry(state: ProfileState, newCountry: Country?) =
        if (state.country != ProfileProperty(newCountry))
            /**
             * A different country resets placeDetails, because the chosen address may belong to
             * the old country. For the same country, the state object is returned as is.
             */
            state.copy(
                country = ProfileProperty(newCountry, true),
                placeDetails = ProfileProperty(null, true),
            )
        else
            state


    fun findCountryBySoltetraId(id: String) = Country.findCountryById(id)

    fun signalSelectedLocation(details: PlaceDetails, userTypedBirthLocation: String?) {
        // The country comes from the place's parsed country id; if that id is null, the country is
        // set to null. placeDetails cleared by modifyStateByCountry is then overwritten with the
        // selected details, and the visible location becomes details.userViewed.
        setState { modifyStateByCountry(this, details.parsedCountry?.let { findCountryBySoltetraId(it) }).copy(
            birthLocation = ProfileProperty(details.userViewed, true),
            userTypedBirthLocation = ProfileProperty(userTypedBirthLocation, true),
            placeDetails = ProfileProperty(details, true),
            missingFields = missingFields.toMutableSet().apply { remove(CustomerDetails.Field.BIRTH_CITY) }.toSet(),
        ) }
    }

    fun signalManualTypedLocation(typedText: String?) {
        // Trims the input and treats blank text as null. For example, "  Paris " becomes "Paris"
        // and "   " becomes null.
        val text = typedText?.trim()?.takeIf { !it.isBlank() }

        //skip when the same text is already in state
        withState { if (it.birthLocation.property != text) setState { copy(
            country = ProfileProperty(null, true),
            birthLocation = ProfileProperty(text, true),
            userTypedBirthLocation = ProfileProperty(text ?: "", true),
            placeDetails = ProfileProperty(null, true),
            missingFields = missingFields.toMutableSet().apply { remove(CustomerDetails.Field.BIRTH_CITY) }.toSet(),
        ) } }
    }

    /**
     * Marks the profile as opened after the given delay.
     */
    fun markProfileOpen(delayMilli: Long) {
        suspend {
            // The delay runs in the view model's coroutine scope, so it ends if that scope is
            // cancelled. A zero or negative delay returns at once.
            delay(delayMilli)
            customerProfileService.markProfileOpened()
        }.execute { this }
    }
    //endregion
}
