package app.soltetra.android.yodhaplacesuggester

import java.io.Serializable

/**
 * A chosen place: where it comes from (service and its id), coordinates, the shown text and the
 * address parts.
 */
interface PlaceDetails : Serializable {
   val sourceService: String
   val sourceServiceLocationID: String
   val latitude: Double
   val longitude: Double
   val userViewed: String
   val fullNormalizedAddress: String
   val engFullNormalizedAddress: String?
   val parsedCountry: String?
   val parsedRegion: String?
   val parsedSubRegion: String?
   val parsedCity: String?
   val parsedSubCity: String?
}
