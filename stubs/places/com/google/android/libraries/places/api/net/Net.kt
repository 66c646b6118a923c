// Stand-in for the Google Places SDK 2.x (com.google.android.libraries.places), not the real SDK:
// the client and its requests. PlacesClient answers from the class-path resource /places.json (a
// JSON array of {id, primary, secondary?, latitude, longitude, fullNormalizedAddress,
// engFullNormalizedAddress, country, cityState, city, region?, subRegion?}) on a background
// thread; nothing goes to the network.
package com.google.android.libraries.places.api.net

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import java.util.Locale
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class FindAutocompletePredictionsRequest private constructor(val query: String, val country: String?) {
    /** The type filter and the session token are taken and not kept: the stand-in needs neither. */
    class Builder internal constructor() {
        private var query = ""
        private var country: String? = null

        fun setQuery(query: String) = apply { this.query = query }
        fun setTypeFilter(typeFilter: TypeFilter) = this
        fun setSessionToken(sessionToken: AutocompleteSessionToken) = this

        /** Two-letter ISO country code the places must lie in. */
        fun setCountry(country: String) = apply { this.country = country }
        fun build() = FindAutocompletePredictionsRequest(query, country)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class FindAutocompletePredictionsResponse internal constructor(val autocompletePredictions: List<AutocompletePrediction>)

class FetchPlaceRequest private constructor(val placeId: String, val placeFields: List<Place.Field>) {
    /** The session token is taken and not kept. */
    class Builder internal constructor(private val placeId: String, private val placeFields: List<Place.Field>) {
        fun setSessionToken(sessionToken: AutocompleteSessionToken) = this
        fun build() = FetchPlaceRequest(placeId, placeFields)
    }

    companion object {
        @JvmStatic
        fun builder(placeId: String, placeFields: List<Place.Field>) = Builder(placeId, placeFields)
    }
}

class FetchPlaceResponse internal constructor(val place: Place)

/** Made by Places.createClient; locale picks the address language (English or the local one). */
class PlacesClient internal constructor(private val locale: Locale) {

    /**
     * Places whose name or address contains the query (ignoring case), in the requested country,
     * names starting with the query first, at most five (as Google gives).
     */
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> =
        Tasks.call(EXECUTOR) {
            val query = request.query.trim().lowercase(Locale.ROOT)
            val found = if (query.isEmpty()) emptyList() else places()
                .filter { place -> request.country.let { it == null || inCountry(place, it) } }
                .filter { place ->
                    listOf("primary", "fullNormalizedAddress", "engFullNormalizedAddress")
                        .any { text(place, it)?.lowercase(Locale.ROOT)?.contains(query) == true }
                }
                .sortedBy { if (text(it, "primary")!!.lowercase(Locale.ROOT).startsWith(query)) 0 else 1 }
                .take(5)
            FindAutocompletePredictionsResponse(found.map {
                AutocompletePrediction(text(it, "id")!!, text(it, "primary")!!, text(it, "secondary") ?: "")
            })
        }

    /** The place with that id; the task fails if the list has none. */
    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> =
        Tasks.call(EXECUTOR) {
            val place = places().firstOrNull { text(it, "id") == request.placeId }
                ?: throw IllegalArgumentException("NOT_FOUND: no place with id ${request.placeId}")
            val fields = request.placeFields
            val addressKey = if (locale.language == Locale.ENGLISH.language) "engFullNormalizedAddress" else "fullNormalizedAddress"
            FetchPlaceResponse(Place(
                address = text(place, addressKey).takeIf { Place.Field.ADDRESS in fields },
                latLng = LatLng(place.getValue("latitude").jsonPrimitive.double, place.getValue("longitude").jsonPrimitive.double)
                    .takeIf { Place.Field.LAT_LNG in fields },
                addressComponents = AddressComponents(listOfNotNull(
                    component(place, "city", "locality", "political"),
                    component(place, "subRegion", "administrative_area_level_2", "political"),
                    component(place, "region", "administrative_area_level_1", "political"),
                    component(place, "country", "country", "political"),
                )).takeIf { Place.Field.ADDRESS_COMPONENTS in fields },
            ))
        }

    private fun component(place: JsonObject, key: String, vararg types: String) =
        text(place, key)?.takeIf { it.isNotBlank() }?.let { AddressComponent(it, types.toList()) }

    /** country may hold the code or the English name of the country. */
    private fun inCountry(place: JsonObject, countryCode: String): Boolean {
        val country = text(place, "country") ?: return false
        return country.equals(countryCode, ignoreCase = true) ||
            country.equals(Locale("", countryCode).getDisplayCountry(Locale.ENGLISH), ignoreCase = true)
    }

    private fun text(place: JsonObject, key: String) = place[key]?.jsonPrimitive?.contentOrNull

    private fun places(): List<JsonObject> {
        val json = checkNotNull(PlacesClient::class.java.getResourceAsStream("/places.json")) {
            "/places.json is not on the class path"
        }.bufferedReader().use { it.readText() }
        return Json.parseToJsonElement(json).jsonArray.map { it.jsonObject }
    }

    private companion object {
        val EXECUTOR = Executors.newSingleThreadExecutor { Thread(it, "places-stand-in").apply { isDaemon = true } }
    }
}
