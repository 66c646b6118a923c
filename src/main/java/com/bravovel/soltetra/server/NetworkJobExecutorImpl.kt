package com.bravovel.soltetra.server

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bravovel.soltetra.core.AppScope
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Provider
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.supervisorScope
import mu.KotlinLogging

/**
 * Runs every network job while the network is AVAILABLE and the jobs are ACTIVATED, and cancels
 * them when either drops (a 503 deactivates them). repeat() checks the Internet again and starts
 * the jobs anew, failed ones included.
 */
class NetworkJobExecutorImpl(
    private val networkJobSources: Provider<Set<@JvmSuppressWildcards NetworkJobSource>>,
    private val suspendableNetworkJobSources: Provider<Set<@JvmSuppressWildcards SuspendableNetworkJobSource>>,
    private val appScope: AppScope,
    private val networkStatusWatcher: NetworkStatusWatcher,
    private val activationStatusProvider: NetworkJobActivationStatusProvider,
) : NetworkJobExecutor, FailedNetworkJobRepeater, DefaultLifecycleObserver {
    private val log = KotlinLogging.logger {}
    private val started = AtomicBoolean()
    private val repeats = MutableStateFlow(0)

    override fun onCreate(owner: LifecycleOwner) {
        if (started.compareAndSet(false, true)) {
            appScope.launch {
                combine(
                    networkStatusWatcher.statusObservable,
                    activationStatusProvider.networkJobActivationStatus,
                    repeats,
                ) { networkStatus, activationStatus, _ ->
                    networkStatus == NetworkStatus.AVAILABLE && activationStatus == NetworkJobsActivationStatus.ACTIVATED
                }.collectLatest { canRun -> if (canRun) runJobs() }
            }
        }
    }

    override fun repeat() {
        networkStatusWatcher.recheckInternetAvailability()
        repeats.value++
    }

    /**
     * One failing job leaves the others running; it is logged by the app scope's handler.
     */
    private suspend fun runJobs(): Nothing = supervisorScope {
        log.debug { "Start network jobs" }
        networkJobSources.get().forEach { source -> launch { source.composeNetworkJob().await() } }
        suspendableNetworkJobSources.get().forEach { source -> launch { source.composeNetworkJob(this@supervisorScope) } }
        awaitCancellation()
    }
}
