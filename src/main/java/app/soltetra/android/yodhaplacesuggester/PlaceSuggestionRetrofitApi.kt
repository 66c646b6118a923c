package app.soltetra.android.yodhaplacesuggester

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The place-suggest service, relative to AppStateProvider's place-suggest base URL. The X-API-Key
 * header is added by PlaceSuggestionModule's client.
 */
interface PlaceSuggestionRetrofitApi {
    @GET("suggest")
    suspend fun suggestPlaces(
        @Query("deviceId") deviceId: String,
        @Query("language") language: String,
        @Query("tzId") tzId: String,
        @Query("applicationId") applicationID: String,
        @Query("query") smartQuery: String,
    ): AddressSuggestions
}
