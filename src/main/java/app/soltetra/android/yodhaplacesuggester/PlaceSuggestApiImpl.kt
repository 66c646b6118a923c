/*
 * Sends a suggestion query to the Retrofit API, adding the device ID, UI language and application
 * ID from AppStateProvider and the default time-zone ID.
 */
package app.soltetra.android.yodhaplacesuggester

import java.util.Locale
import java.util.TimeZone

class PlaceSuggestApiImpl(
    private val placeSuggestionRetrofitApi: PlaceSuggestionRetrofitApi,
    private val appStateProvider: AppStateProvider

): PlaceSuggestNetApi {
    override suspend fun suggestPlace(query: String): AddressSuggestions {
        // The language is upper-cased with a fixed English locale, so "en" becomes "EN" whatever
        // the device locale is.
        return placeSuggestionRetrofitApi.suggestPlaces(
            deviceId = appStateProvider.deviceId(),
            language = appStateProvider.uiLocale().language.uppercase(Locale.ENGLISH),
            tzId = TimeZone.getDefault().id,
            applicationID = appStateProvider.applicationId(),
            smartQuery = query,
        )
    }

}
