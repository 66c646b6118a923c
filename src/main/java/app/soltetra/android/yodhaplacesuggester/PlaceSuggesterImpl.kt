/*
 * Gets place suggestions for a text query and fetches full details for a chosen suggestion. The
 * Soltetra server is queried first; in search mode 2, Google Places autocomplete is used when that
 * server returns nothing or fails. Details come from Google by place id, and parseAddressData
 * reduces the address components to country, region, city and sub-city fields. One autocomplete
 * session token is shared by Google autocomplete and details requests and is replaced only after a
 * complete details fetch. The PlacesClient is cached per locale language, and every failure or
 * cancellation becomes a Fail or Cancel result instead of an exception.
 */
package app.soltetra.android.yodhaplacesuggester

import android.app.Application
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import mu.KotlinLogging

internal class PlaceSuggesterImpl(
    private val application: Application,
    private val appStateProvider: AppStateProvider,
    private val placeSuggestNetApi: PlaceSuggestNetApi,
) : PlaceSuggester {

    private val log = KotlinLogging.logger {}
    /**
     * These fields are requested in every details fetch; requestPlaceDetails needs LAT_LNG,
     * ADDRESS and ADDRESS_COMPONENTS all non-null to succeed.
     */
    private val placeFields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.TYPES, Place.Field.ADDRESS_COMPONENTS)
    /**
     * Starts null, so the first providePlacesClient call always initializes Places, whatever
     * prevPlacesLocale holds.
     */
    private var cachedPlacesClient: PlacesClient? = null
    private var prevPlacesLocale = appStateProvider.uiLocale()
    /**
     * Autocomplete predictions and the following fetchPlace use this same token, which groups them
     * into one Google session.
     */
    private var sessionToken = AutocompleteSessionToken.newInstance()

    /**
     * Locales are compared by language only, so en-US and en-GB reuse one client. Details always
     * pass Locale.US, so with a non-English UI locale, suggest and details calls reinitialize
     * Places back and forth.
     */
    private fun providePlacesClient(locale: Locale = appStateProvider.uiLocale()): PlacesClient =
        cachedPlacesClient.takeIf { prevPlacesLocale.language == locale.language }
            ?: let {
                prevPlacesLocale = locale
                Places.initialize(application, application.getString(R.string.google_places_key), prevPlacesLocale)
                Places.createClient(application).also { cachedPlacesClient = it }
            }

    // Search mode 2 falls back to Google when the Soltetra server gives nothing
    override suspend fun suggestPlace(
        placeQuery: String,
        countryCode: String?,
    ) = suggestionsFromSoltetraServer(placeQuery).let { suggestResult ->
        when (suggestResult) {
            is SuggestResult.Success -> if (suggestResult.suggestions.isEmpty() && appStateProvider.birthPlaceSearchMode() == 2) {
                // For example, an empty Success in mode 2 is replaced by Google's result; in any
                // other mode the empty list is returned unchanged.
                suggestionsFromGoogle(placeQuery, countryCode)
            } else suggestResult
            is SuggestResult.Fail -> if (appStateProvider.birthPlaceSearchMode() == 2) {
                // A server Fail is retried on Google only in mode 2; Cancel is never retried.
                suggestionsFromGoogle(placeQuery, countryCode)
            } else suggestResult
            is SuggestResult.Cancel -> suggestResult
        }
    }.also {
        // Only successes are logged here, including successes from the Google fallback.
        if (it is SuggestResult.Success)
            log.debug { "Success receive suggestions for \"$placeQuery\" is $it" }
    }


    private suspend fun suggestionsFromSoltetraServer(placeQuery: String): SuggestResult =
        try {
            log.debug { "Request \"$placeQuery\" from Soltetra server" }
            // Each server place becomes one Suggestion whose Soltetra extra info carries the
            // coordinates and address parts, so no later details request is needed for it.
            placeSuggestNetApi.suggestPlace(placeQuery).let { placeSuggestData ->
                placeSuggestData.places.map {
                    Suggestion(
                        id = it.id,
                        primaryPlaceText = it.primary,
                        secondaryPlaceText = it.secondary,
                        extraInfo = Suggestion.ExtraInfo.Soltetra(
                            it.latitude,
                            it.longitude,
                            it.cityState,
                            it.fullNormalizedAddress,
                            it.engFullNormalizedAddress,
                            it.country,
                            it.city,
                            it.region,
                            it.subRegion,
                        )
                    )
                }.let { SuggestResult.Success(it) }
            }
        } catch (ce: CancellationException) {
            // On the JVM, coroutine cancellation throws this exception type, so cancelling the
            // caller yields a Cancel result instead of propagating.
            log.warn(ce) { "Cancel getting Soltetra suggestions for \"$placeQuery\"" }
            SuggestResult.Cancel
        } catch (t: Throwable) {
            log.warn(t) { "Fail to get Soltetra suggestions for \"$placeQuery\"" }
            // Any other error, including parsing errors, becomes Fail, which enables the Google
            // fallback in mode 2.
            SuggestResult.Fail
        }

    private suspend fun suggestionsFromGoogle(
        placeQuery: String,
        countryCode: String?,
    ): SuggestResult =
        try {
            log.debug { "Request \"$placeQuery\" from Google server" }
            // The ADDRESS type filter limits predictions to address results.
            FindAutocompletePredictionsRequest.builder()
                .setQuery(placeQuery)
                .setTypeFilter(TypeFilter.ADDRESS)
                .setSessionToken(sessionToken)
                .apply {
                    // The country restriction is added only when a code is given; with null,
                    // predictions are not limited by country.
                    countryCode?.let{setCountry(countryCode)}
                }.build().let { request -> providePlacesClient().findAutocompletePredictions(request)
                    .let { task ->
                        do delay(100) while (!task.isComplete)
                        // A null result or null prediction list gives an empty Success, not Fail.
                        task.result
                            ?.autocompletePredictions
                            ?.map {
                                // Passing null to the text getters requests the text without style
                                // spans.
                                Suggestion(
                                    id = it.placeId,
                                    primaryPlaceText = it.getPrimaryText(null).toString(),
                                    secondaryPlaceText = it.getSecondaryText(null).toString(),
                                    extraInfo = Suggestion.ExtraInfo.Google
                                )
                            }.let { SuggestResult.Success(it ?: emptyList()) }
                    }
                }
        }
        catch (ce: CancellationException) {
            log.warn(ce) { "Cancel getting Google suggestions for \"$placeQuery\"" }
            SuggestResult.Cancel
        } catch (t: Throwable) {
            log.warn(t) { "Fail to get Google suggestions for \"$placeQuery\"" }
            SuggestResult.Fail
        }

    override suspend fun requestPlaceDetails(
        placeId: String,
        name: String,
    ): PlaceDetailsResult =
        try {
            // Details always use the English client, so Google's formatted address comes back in
            // English.
            FetchPlaceRequest.builder(placeId, placeFields)
                .setSessionToken(sessionToken)
                .build()
                .let { request ->
                    providePlacesClient(Locale.US).fetchPlace(request)
                        .let { task ->
                            do delay(100) while (!task.isComplete)
                            task.result?.place.let { place ->
                                val latLng = place?.latLng
                                val placeAddress = place?.address
                                val addressComponents = place?.addressComponents
                                if (latLng != null && placeAddress != null && addressComponents != null) {
                                    // The token is renewed only after a complete place, so a
                                    // failed details call keeps the current session open.
                                    sessionToken = AutocompleteSessionToken.newInstance()
                                    PlaceDetailsResult.Success(parseAddressData(placeId, latLng, name, placeAddress, addressComponents))
                                } else {
                                    // A place missing coordinates, address or components counts as
                                    // Fail even though the request itself succeeded.
                                    log.debug { "Place with all components not found in google by id $placeId" }
                                    PlaceDetailsResult.Fail
                                }
                            }
                        }
                }
        } catch (ce: CancellationException) {
            log.warn(ce) { "Cancel getting Google details for place $placeId" }
            PlaceDetailsResult.Cancel
        } catch (t: Throwable) {
            log.warn(t) { "Fail to get Google details for place $placeId" }
            PlaceDetailsResult.Fail
        }

    private fun parseAddressData(
        placeId: String,
        latLng: com.google.android.gms.maps.model.LatLng,
        name: String,
        placeAddress: String,
        addressComponents: AddressComponents,
    ): PlaceDetails {
        var country: String? = null
        var state: String? = null
        var region: String? = null
        var city: String? = null
        var area: String? = null
        // Only the first sublocality component sets the area. With sublocality A followed by
        // sublocality_level_1 B, area stays A, while the other fields keep the last matching
        // component.
        var areaLevelIsSet = false

        for (component in addressComponents.asList()) {
            val name = component.name
            val types = component.types
            if (types.contains("country")) {
                country = name
            }
            if (types.contains("administrative_area_level_1")) {
                state = name
            }
            if (types.contains("administrative_area_level_2")) {
                region = name
            }
            if (types.contains("locality")) {
                city = name
            }
            if (types.contains("sublocality") || types.contains("sublocality_level_1")) {
                if (!areaLevelIsSet) {
                    area = name
                    areaLevelIsSet = true
                }
            }
        }

        // The caller's name becomes fullNormalizedAddress and Google's English address becomes
        // engFullNormalizedAddress. Level 1 areas map to parsedRegion and level 2 areas to
        // parsedSubRegion.
        return PlaceDetailsFromGoogle(
            sourceServiceLocationID = placeId,
            latitude = latLng.latitude,
            longitude = latLng.longitude,
            fullNormalizedAddress = name,
            engFullNormalizedAddress = placeAddress,
            parsedCountry = country,
            parsedRegion = state,
            parsedSubRegion = region,
            parsedCity = city,
            parsedSubCity = area
        )
    }
}
