package app.soltetra.android.yodhaplacesuggester

/**
 * Each call carries a timeToken alongside its query or location ID.
 */
interface PlaceSuggester {
   suspend fun suggestPlace(query: String, timeToken: String): SuggestResult
   suspend fun requestPlaceDetails(locationId: String, timeToken: String): PlaceDetailsResult
}
