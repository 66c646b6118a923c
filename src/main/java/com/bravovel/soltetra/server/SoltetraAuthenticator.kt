package com.bravovel.soltetra.server

import javax.inject.Provider
import mu.KotlinLogging
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

private const val HEADER_AUTH_KEY = "X-SoltetraAuthKey"

/**
 * Sends the device's auth token in X-SoltetraAuthKey. Without a token it first authorises the
 * device (POST `device`, an AuthRequest answered by an AuthResult); a 401 authorises again, naming
 * the rejected token, and retries the request once.
 */
class SoltetraAuthenticator(
    private val apiRepository: ApiRepository,
    private val deviceMetadata: Provider<DeviceMetadata>,
    private val apiConfig: ApiConfig,
) : Interceptor {
    private val log = KotlinLogging.logger {}

    @Volatile
    private var authToken: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = currentToken(chain)
        val response = chain.proceed(chain.request().withAuthToken(token))
        if (response.code != 401) return response
        response.close()
        log.info { "Auth token rejected, authorising again" }
        return chain.proceed(chain.request().withAuthToken(authorize(chain, token)))
    }

    fun clearInMemoryAuthToken() {
        authToken = null
    }

    @Synchronized
    private fun currentToken(chain: Interceptor.Chain): String =
        authToken ?: apiRepository.loadAuthToken()?.also { authToken = it } ?: authorize(chain, null)

    /**
     * A held token other than the rejected one was got by another request meanwhile and is used.
     */
    @Synchronized
    private fun authorize(chain: Interceptor.Chain, rejectedToken: String?): String {
        authToken?.takeIf { rejectedToken != null && it != rejectedToken }?.let { return it }
        val device = deviceMetadata.get()
        val authRequest = AuthRequest(
            device = device,
            cuids = apiRepository.loadCustomerUniqueIdentifiers().orEmpty(),
            customerProfileId = apiRepository.loadCustomerProfileId(),
            otherDeviceIdentifiers = device.alternativeIds.toSet(),
            previousAuthToken = rejectedToken,
        )
        val request = Request.Builder()
            .url(apiConfig.baseUrl.toHttpUrl().resolve("device")!!)
            .post(soltetraJson.encodeToString(AuthRequest.serializer(), authRequest).toRequestBody(MIME_AUTH_REQUEST))
            .build()
        val token = chain.proceed(request).use { response ->
            if (!response.isSuccessful) throw AuthorizationFailedException("Authorization failed: ${response.code}")
            runCatching { soltetraJson.decodeFromString(AuthResult.serializer(), response.body!!.string()).authToken }
                .getOrElse { throw AuthorizationFailedException("Auth response is broken", it) }
        }
        log.debug { "Authorization success, token received" }
        apiRepository.saveAuthToken(token)
        authToken = token
        return token
    }

    private fun Request.withAuthToken(token: String) = newBuilder().header(HEADER_AUTH_KEY, token).build()
}
