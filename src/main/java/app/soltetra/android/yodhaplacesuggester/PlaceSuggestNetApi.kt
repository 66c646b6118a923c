package app.soltetra.android.yodhaplacesuggester

/**
 * Unlike PlaceSuggester, this call takes only the query, with no country code.
 */
interface PlaceSuggestNetApi{
    suspend fun suggestPlace(query: String): AddressSuggestions
}
