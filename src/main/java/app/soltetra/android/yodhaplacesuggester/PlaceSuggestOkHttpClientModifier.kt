package app.soltetra.android.yodhaplacesuggester

import okhttp3.OkHttpClient

/**
 * Lets the app adjust the place suggester's HTTP client.
 */
fun interface PlaceSuggestOkHttpClientModifier {
    fun modify(builder: OkHttpClient.Builder): OkHttpClient.Builder
}
