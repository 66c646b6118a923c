/*
 * Builds the place-suggestion network stack and the suggester that uses it. placeSuggestNetApi
 * reads the base URL from AppStateProvider once, pairs a lenient JSON converter with an OkHttp
 * client whose interceptor adds the auth token, lets the caller's modifier adjust that client, and
 * wraps the Retrofit interface in PlaceSuggestApiImpl. placeSuggester takes such a
 * PlaceSuggestNetApi as input.
 */
package app.soltetra.android.yodhaplacesuggester

import android.app.Application
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit

class PlaceSuggestionModule {
    fun placeSuggestNetApi(
        appStateProvider: AppStateProvider,
        httpClientModifier: PlaceSuggestOkHttpClientModifier,
    ): PlaceSuggestNetApi {
        // isLenient accepts relaxed JSON such as unquoted keys and string values, but unknown keys
        // are still rejected because ignoreUnknownKeys keeps its default.
        val json = Json {
            isLenient = true
        }

        val contentType = "application/json; charset=utf-8".toMediaType()
        val converterFactory = json.asConverterFactory(contentType)
        // toHttpUrl throws if the string is not a valid http or https URL, and the URL is read
        // only once, so later base URL changes do not reach this client.
        val baseUrl = appStateProvider.getPlaceSuggestBaseUrl().toHttpUrl()
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    // The token is read on every request rather than once, so a changed token
                    // applies to later calls; a null or blank token sends the request without the
                    // header.
                    val authToken = appStateProvider.authToken()
                    val originalRequest = chain.request()
                    val newRequest = if (authToken.isNullOrBlank()) {
                        originalRequest
                    } else {
                        originalRequest
                            .newBuilder()
                            .addHeader("X-API-Key", authToken)
                            .build()
                    }
                    return chain.proceed(newRequest)
                }
            })
            .let { httpClientModifier.modify(it) }
            .build()

        val api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(converterFactory)
            .build()
            .create(PlaceSuggestionRetrofitApi::class.java)

        return PlaceSuggestApiImpl(api, appStateProvider)
    }

    fun placeSuggester(
        application: Application,
        appStateProvider: AppStateProvider,
        placeSuggestNetApi: PlaceSuggestNetApi,
    ): PlaceSuggester = PlaceSuggesterImpl(application, appStateProvider, placeSuggestNetApi)
}
