/*
 * Holds place details from Google and derives the text shown to the user. The userViewed getter
 * builds a short "city, region" line from the parsed parts through
 * addressElementsToSoltetraStandard. When that line comes out blank, it falls back to
 * fullNormalizedAddress.
 */
package app.soltetra.android.yodhaplacesuggester

import java.io.Serializable

data class PlaceDetailsFromGoogle(
   override val sourceService: String = "Google",
   override val sourceServiceLocationID: String,
   override val latitude: Double,
   override val longitude: Double,
   override val fullNormalizedAddress: String,
   override val engFullNormalizedAddress: String? = null,
   override val parsedCountry: String? = null,
   override val parsedRegion: String? = null,
   override val parsedSubRegion: String? = null,
   override val parsedCity: String? = null,
   override val parsedSubCity: String? = null,
) : Serializable, PlaceDetails {
   override val userViewed: String
      get() {
         // The value is computed again on every read rather than stored.
         val res = addressElementsToSoltetraStandard()
         // The result is blank when no city, sub-city, sub-region or region is set, for example
         // when only parsedCountry is known.
         if (res.isBlank()) {
            return fullNormalizedAddress
         }
         return res
      }

   // Builds "city, region", falling back to sub-city / sub-region when the main part is blank
   private fun addressElementsToSoltetraStandard(): String {
      val result = StringBuilder()

      //city
      if (parsedCity.isNullOrBlank()) {
         if (parsedSubCity.isNullOrBlank()) {
            if (!parsedSubRegion.isNullOrBlank()) {
               result.appendWithDivider(parsedSubRegion)
            }
         } else {
            result.appendWithDivider(parsedSubCity)
         }
      } else {
         result.appendWithDivider(parsedCity)
      }
      //end city

      //region
      if (parsedRegion.isNullOrBlank()) {
         // Sub-region stands in for a missing region only when a city or sub-city filled the first
         // slot. Otherwise the sub-region already sits there, so a place with only subRegion "X"
         // gives "X", not "X, X".
         if (!parsedSubRegion.isNullOrBlank() && (!parsedCity.isNullOrBlank() || !parsedSubCity.isNullOrBlank())) {
            result.appendWithDivider(parsedSubRegion)
         }
      } else {
         result.appendWithDivider(parsedRegion)
      }
      //end region

      return result.toString()
   }

   private fun StringBuilder.appendWithDivider(value: String?) {
      // The divider goes only between parts: city "Lyon" with region "Rhône" gives "Lyon, Rhône".
      if (isNotEmpty()) {
         append(", ")
      }
      append(value)
   }

   companion object
}
