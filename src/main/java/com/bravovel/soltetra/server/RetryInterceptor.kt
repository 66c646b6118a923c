/*
 * Retries an OkHttp request through the same chain on 5xx responses other than 503 and on
 * IOExceptions, up to maxAttempts tries, and only while the time since the first try stays within
 * timeout milliseconds. A success, a redirect, any non-5xx code, a 503 or a cancelled call ends
 * the loop at once. Before each retry, the previous response body is closed.
 */
package com.bravovel.soltetra.server

import java.io.IOException
import java.net.HttpURLConnection
import mu.KotlinLogging
import okhttp3.Interceptor
import okhttp3.Response

private val SERVER_ERROR_CODES = 500 until 600

/**
 * Simple and customizable retry interceptor.
 *
 * @param maxAttempts - max count of attempts
 * @param timeout - max time of all retries
 */
class RetryInterceptor(
    private val maxAttempts: Int,
    private val timeout: Long,
) : Interceptor {
    private val log = KotlinLogging.logger {}

    init {
        require(maxAttempts > 0) { "maxAttempts must be > 0" }
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        var response: Response? = null
        var throwable: IOException? = null

        val startTime = System.currentTimeMillis()

        for (attempt in 1..maxAttempts) {

            var request = chain.request()

            // The clock is checked only before an attempt starts, so a running attempt is never
            // cut short. For example, with timeout 1000 a third try that would start at 1200 ms is
            // skipped.
            if (System.currentTimeMillis() - startTime > timeout) {
                log.info { "STOP retry on timeout. URL: ${request.url}" }
                break
            }

            try {
                // Releases the previous 5xx response before the next request reuses the chain.
                response?.body?.close()
                response = chain.proceed(request)

                // Request is successful
                if (response.isSuccessful || response.isRedirect) {
                    log.debug { "Request success on $attempt attempt" }
                    break
                }

                val responseCode = response.code
                if (responseCode !in SERVER_ERROR_CODES) {
                    // No need to retry if it is not a server error
                    log.info { "NO retry on response code $responseCode on $attempt attempt. URL: ${request.url}" }
                    break
                }

                if (responseCode == HttpURLConnection.HTTP_UNAVAILABLE) {
                    // Do not retry on 503
                    log.info { "NO retry on response code $responseCode on $attempt attempt. URL: ${request.url} due to 503" }
                    break
                }

                log.info { "Can retry on response code $responseCode on $attempt attempt. URL: ${request.url}" }
            } catch (e: IOException) {
                response = null  // On connection cancel or IO exception same here
                throwable = e
                val isCallCancelled = chain.call().isCanceled()
                if (isCallCancelled) {
                    log.debug { "Request cancelled - no retry. URL: ${request.url}" }
                    break
                }
                log.info(e) { "IO fail on $attempt attempt. URL: ${request.url}" }
            }
        }
        // Returns the last response, which can be a 5xx once attempts run out. If there is no
        // response, the last IOException is rethrown.
        return response ?: throw throwable!!

    }
}
