/*
 * Pauses all network jobs when the server answers 503. Once the lifecycle's onCreate runs, it
 * watches API exchange results and reads the Retry-After seconds. It then deactivates network jobs
 * and publishes UNAVAILABLE, and after the wait publishes AVAILABLE and reactivates them. The
 * status flow starts as AVAILABLE and reaches subscribers through
 * ServiceUnavailableStatusProvider.
 */
package com.bravovel.soltetra.server

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bravovel.soltetra.core.AppScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mu.KotlinLogging
import retrofit2.HttpException
import java.net.HttpURLConnection
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.seconds

class ServiceUnavailableHandler(
    private val networkJobActivator: NetworkJobActivationStatusPublisher,
    private val soltetraApi: SoltetraApi,
    private val appScope: AppScope,
) : ServiceUnavailableStatusProvider, DefaultLifecycleObserver {

    private val log = KotlinLogging.logger {}
    /**
     * Makes the collector start at most once, even if onCreate is called for several owners.
     */
    private val started = AtomicBoolean()

    override val serviceUnavailableFlow = MutableStateFlow(ServiceUnavailableStatus.AVAILABLE)

    override fun onCreate(owner: LifecycleOwner) {
        if (started.compareAndSet(false, true)) {
            appScope.launch {
                soltetraApi.exchangeStatusFlow.collect { status ->
                    if (status is SoltetraApi.ExchangeStatus.Completed.ServerError) {
                        val cause = status.cause
                        if (cause is HttpException && cause.code() == HttpURLConnection.HTTP_UNAVAILABLE) {
                            // A missing header gives null, which the elvis operator below turns
                            // into 60; a value such as "120" pauses for 120 seconds.
                            val retryAfter = cause.response()?.headers()?.get("Retry-After")
                            log.info { "Got 503 status code. Retry after=$retryAfter sec" }
                            // An unparsable Retry-After header falls back to 60 seconds
                            runCatching {
                                retryAfter?.toLong() ?: 60L
                            }.onSuccess { sleep ->
                                stopAllNetworkActivityForInterval(sleep)
                            }.onFailure {
                                stopAllNetworkActivityForInterval(60L)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Suspends the caller for the whole interval, so when called from the collector no further
     * exchange statuses are handled until it returns. A zero or negative interval resumes at once.
     */
    internal suspend fun stopAllNetworkActivityForInterval(intervalInSeconds: Long) {
        networkJobActivator.deactivate()
        serviceUnavailableFlow.emit(ServiceUnavailableStatus.UNAVAILABLE)

        log.info {
            "Start requests sleeping"
        }
        delay(intervalInSeconds.seconds)
        serviceUnavailableFlow.emit(ServiceUnavailableStatus.AVAILABLE)
        log.info {
            "Finish requests sleeping"
        }
        networkJobActivator.activate()
    }
}
