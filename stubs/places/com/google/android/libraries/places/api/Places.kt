// Stand-in for the Google Places SDK 2.x (com.google.android.libraries.places), not the real SDK:
// 2.x is not served and 6.x needs Compose. Nothing goes to Google: the client answers from the
// small place list on the class path (/places.json), the same list the server replacement serves.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient
import java.util.Locale

object Places {
    @Volatile
    private lateinit var locale: Locale

    /** Clients created afterwards answer in locale (addresses in English for English); the key is not used. */
    @JvmStatic
    fun initialize(context: Context, apiKey: String, locale: Locale) {
        this.locale = locale
    }

    @JvmStatic
    fun createClient(context: Context): PlacesClient = PlacesClient(locale)
}
