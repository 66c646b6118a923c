/*
 * Holds place details built from a Soltetra suggestion, where userViewed is supplied by the caller
 * rather than derived from the parsed parts. sourceService defaults to "Search city", and the
 * unset parsed fields default to null.
 */
package app.soltetra.android.yodhaplacesuggester

import java.io.Serializable

data class PlaceDetailsCommon(
        override val sourceService: String = "Search city",
        override val sourceServiceLocationID: String,
        override val latitude: Double,
        override val longitude: Double,
        override val userViewed: String,
        override val fullNormalizedAddress: String,
        override val engFullNormalizedAddress: String? = null,
        override val parsedCountry: String? = null,
        override val parsedRegion: String? = null,
        override val parsedSubRegion: String? = null,
        override val parsedCity: String? = null,
        override val parsedSubCity: String? = null,
) : Serializable, PlaceDetails {
    companion object
}
