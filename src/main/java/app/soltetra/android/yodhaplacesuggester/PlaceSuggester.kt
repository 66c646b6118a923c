package app.soltetra.android.yodhaplacesuggester

/**
 * suggestPlace takes the query and an optional country code; requestPlaceDetails takes the
 * location ID and the place's shown name.
 */
interface PlaceSuggester {
   suspend fun suggestPlace(placeQuery: String, countryCode: String?): SuggestResult
   suspend fun requestPlaceDetails(placeId: String, name: String): PlaceDetailsResult
}
