/*
 * Exposes identity, credentials, locale, search mode and endpoint settings as methods an
 * implementation answers per call.
 */
package app.soltetra.android.yodhaplacesuggester

import java.util.Locale

interface AppStateProvider {
    fun applicationId(): String
    fun deviceId(): String
    fun authToken(): String
    fun uiLocale(): Locale
    fun birthPlaceSearchMode(): Int
    fun getPlaceSuggestBaseUrl(): String
}
