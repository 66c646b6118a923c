package com.bravovel.soltetra.server

import java.io.IOException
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
 * the rejected token, and retries the request once. A refused authorisation's reply (a 503 with its
 * Retry-After, say) is handed on as the call's reply.
 */
class SoltetraAuthenticator(
    private val apiRepository: ApiRepository,
    private val deviceMetadata: Provider<DeviceMetadata>,
    private val apiConfig: ApiConfig,
) : Interceptor {
    private val log = KotlinLogging.logger {}

    @Volatile
    private var authToken: String? = null

    override fun intercept(chain: Interceptor.Chain): Response = try {
        val token = currentToken(chain)
        val response = chain.proceed(chain.request().withAuthToken(token))
        if (response.code != 401) {
            response
        } else {
            response.close()
            log.info { "Auth token rejected, authorising again" }
            chain.proceed(chain.request().withAuthToken(authorize(chain, token)))
        }
    } catch (refused: AuthorizationRefused) {
        refused.response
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
        val response = chain.proceed(request)
        if (!response.isSuccessful) throw AuthorizationRefused(response)
        val token = response.use {
            runCatching { soltetraJson.decodeFromString(AuthResult.serializer(), response.body!!.string()).authToken }
                .getOrElse { throw AuthorizationFailedException("Auth response is broken", it) }
        }
        log.debug { "Authorization success, token received" }
        apiRepository.saveAuthToken(token)
        authToken = token
        return token
    }

    private fun Request.withAuthToken(token: String) = newBuilder().header(HEADER_AUTH_KEY, token).build()

    private class AuthorizationRefused(val response: Response) : IOException("Authorization refused: ${response.code}")
}
