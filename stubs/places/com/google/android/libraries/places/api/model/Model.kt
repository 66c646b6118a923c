// Stand-in for the Google Places SDK 2.x (com.google.android.libraries.places), not the real SDK:
// the model classes of the answers that PlacesClient (stand-in) builds from /places.json.
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.style.CharacterStyle
import com.google.android.gms.maps.model.LatLng

/** Groups an autocomplete session's requests; the stand-in keeps no sessions. */
class AutocompleteSessionToken private constructor() {
    companion object {
        @JvmStatic
        fun newInstance() = AutocompleteSessionToken()
    }
}

/** The place list holds addresses (cities and their parts) only, so ADDRESS leaves it all in. */
enum class TypeFilter { ADDRESS }

/** A place with the fields a FetchPlaceRequest asked for; the others are null. */
class Place internal constructor(
    val address: String?,
    val latLng: LatLng?,
    val addressComponents: AddressComponents?,
) {
    enum class Field { ID, NAME, ADDRESS, LAT_LNG, TYPES, ADDRESS_COMPONENTS }
}

class AddressComponents internal constructor(private val components: List<AddressComponent>) {
    fun asList(): List<AddressComponent> = components
}

/** One part of an address, with Google's type names (country, locality, ...). */
class AddressComponent internal constructor(val name: String, val types: List<String>)

class AutocompletePrediction internal constructor(
    val placeId: String,
    private val primaryText: String,
    private val secondaryText: String,
) {
    /** The stand-in marks no matched parts, so style is not applied. */
    fun getPrimaryText(style: CharacterStyle?) = SpannableString(primaryText)

    fun getSecondaryText(style: CharacterStyle?) = SpannableString(secondaryText)
}
