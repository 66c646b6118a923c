/*
 * Tracks whether a network is present and whether the Internet can be reached, and publishes the
 * result as a NetworkStatus state flow. A NetworkAvailabilityWatcher reports networks coming and
 * going. When a network appears, a single repeating job probes with a TCP connect and then an HTTP
 * connection. It sets AVAILABLE and stops on success, or sets NO_INTERNET and retries every 15
 * seconds. When the network goes, probing is cancelled and a switch to UNAVAILABLE is scheduled 2
 * seconds later; a network that returns in time cancels that switch.
 */
package com.bravovel.soltetra.server.android

import com.bravovel.soltetra.server.NetworkStatus
import com.bravovel.soltetra.server.NetworkStatusWatcher
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.ProxySelector
import java.net.Socket
import java.net.URL
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import mu.KotlinLogging

class NetworkStatusWatcherImpl(
    private val httpProbeUrl: URL,
    private val appScope: CoroutineScope,
    private val networkAvailabilityWatcher: NetworkAvailabilityWatcher,
) : NetworkStatusWatcher {

    private val log = KotlinLogging.logger {}

    /**
     * Starts as UNAVAILABLE. The checks at 85 and 179 compare statuses, so they depend on the
     * declaration order of the NetworkStatus enum.
     */
    private val stateFlow = MutableStateFlow(NetworkStatus.UNAVAILABLE)
    private var delayedDeactivationJob: Job? = null
    private var internetRecheckJob: Job? = null

    /**
     * onEach only runs while something collects the flow, so each collector logs every value it
     * receives.
     */
    override val statusObservable = stateFlow.onEach {
        log.debug { "Network status changes to $it" }
    }

    init {
        // The listener is attached at construction, but callbacks can only come after start() has
        // called startWatching on the availability watcher.
        networkAvailabilityWatcher.networkAvailabilityListener = object : NetworkAvailabilityWatcher.Listener {
            override fun onNetworkAvailable(networkName: String) {
                this@NetworkStatusWatcherImpl.onNetworkAvailable(networkName)
            }

            override fun onNetworkUnavailable() {
                this@NetworkStatusWatcherImpl.onNetworkUnavailable()
            }
        }
    }

    private val started = AtomicBoolean(false)

    override fun start() {
        // compareAndSet makes a repeated start() a no-op, and so does stop() called on a watcher
        // that was never started.
        if (started.compareAndSet(false, true)) {
            startWatching()
        }
    }

    override fun stop() {
        if (started.compareAndSet(true, false)) {
            stopWatching()
            // Going through the normal loss path means the status drops to UNAVAILABLE after the
            // 2-second delay, not at once.
            onNetworkUnavailable()
        }
    }

    override fun recheckInternetAvailability() {
        // A recheck starts only from AVAILABLE. In NO_INTERNET the probe loop is still running,
        // because only a successful probe cancels it.
        if (stateFlow.value == NetworkStatus.AVAILABLE) {
            startInternetCheckingJob("recheck")
        }
    }

    private fun startWatching() {
        networkAvailabilityWatcher.startWatching()
    }

    private fun stopWatching() {
        networkAvailabilityWatcher.stopWatching()
    }

    private fun onNetworkAvailable(networkName: String) {
        cancelDeactivation()
        val status = stateFlow.value
        // If a probe job already exists, startInternetCheckingJob does nothing, so repeated
        // availability callbacks don't stack jobs.
        if (status < NetworkStatus.AVAILABLE) {
            startInternetCheckingJob(networkName)
        }
    }

    @Synchronized
    private fun startInternetCheckingJob(networkName: String) {
        // This null check runs under the instance lock shared with cancelInternetRecheck, so at
        // most one probe job exists at a time.
        if (internetRecheckJob == null) {
            log.debug { "Start Internet availability check job" }
            internetRecheckJob = appScope.launch {
                // A successful probe calls cancelInternetRecheck, which cancels this same job.
                // isActive then turns false and the loop ends.
                while (isActive) {
                    try {
                        checkInternet(networkName)
                        delay(15000.milliseconds)
                    } catch (e: CancellationException) {
                        // skip this logging
                    } catch (e: Exception) {
                        log.warn(e) { "Error in Internet recheck action" }
                    }
                }
            }
        }
    }

    private fun checkInternet(networkName: String) {
        try {
            // The HTTP probe runs only when the TCP connect fails.
            // The system property soltetra.tcpProbe (host:port) replaces the TCP probe address.
            val (host, port) = System.getProperty("soltetra.tcpProbe", "8.8.8.8:53").split(':')
            // Because of ||, the HTTP probe runs only when the TCP connect fails.
            val internetIsAvailable = tryTcpConnection(host, port.toInt()) || tryHttpConnection()
            if (internetIsAvailable) {
                log.debug { "Internet check successful on network: $networkName - set network status to AVAILABLE" }
                stateFlow.value = NetworkStatus.AVAILABLE
                // The status is set before the job is cancelled, so AVAILABLE is published even
                // though the job ends itself here.
                cancelInternetRecheck()
            } else {
                log.debug { "Set network status to NO_INTERNET" }
                stateFlow.value = NetworkStatus.NO_INTERNET
            }
        } catch (e: Exception) {
            log.warn(e) { "Error in Internet recheck action" }
        }
    }

    private fun tryTcpConnection(host: String, port: Int): Boolean {
        return try {
            val s = Socket()
            // Waits up to 10 seconds to connect. Any IOException, including a timeout, counts as
            // no Internet.
            s.connect(InetSocketAddress(host, port), 10000)
            s.close()
            true
        } catch (ex: IOException) {
            log.info(ex) { "Connection fail for: $host:$port" }
            false
        }
    }

    private fun tryHttpConnection(): Boolean {
        return try {
            // If the proxy lookup throws, the list is empty and a single direct connection is
            // tried.
            val proxies = runCatching { ProxySelector.getDefault().select(httpProbeUrl.toURI()) }.getOrElse { emptyList() }
            val connections = if (proxies.isEmpty()) {
                listOf(httpProbeUrl.openConnection())
            } else {
                proxies.map { p -> httpProbeUrl.openConnection(p) }
            }
            // Connections are tried in proxy order, and the first successful connect returns true.
            // Failures are only logged.
            for (connection in connections) {
                connection.connectTimeout = 30000 // 30 seconds timeout
                val connectAttempt = runCatching { connection.connect() }
                if (connectAttempt.isSuccess) {
                    return true.also {
                        if (connection is HttpURLConnection) {
                            runCatching {
                                connection.disconnect()
                            }
                        }
                    }
                } else {
                    // usingProxy is read only for the log line. Connections that are not HTTP
                    // report false.
                    val usingProxy = (connection as? HttpURLConnection)?.usingProxy() ?: false
                    log.info(connectAttempt.exceptionOrNull()) { "URL connection failed: $httpProbeUrl, using proxy: $usingProxy" }
                }
            }
            false
        } catch (ex: IOException) {
            log.info(ex) { "URL connection failed: $httpProbeUrl" }
            false
        }
    }

    private fun onNetworkUnavailable() {
        cancelDeactivation()
        cancelInternetRecheck()
        log.debug { "Schedule network deactivation" }
        // cancelDeactivation has already run, so this job replaces any earlier pending
        // deactivation and at most one countdown is active.
        delayedDeactivationJob = appScope.launch {
            try {
                delay(2000.milliseconds)
                val status = stateFlow.value
                // Both AVAILABLE and NO_INTERNET fall back to UNAVAILABLE. A status that is
                // already UNAVAILABLE is left alone.
                if (status > NetworkStatus.UNAVAILABLE) {
                    log.debug { "Set network status to UNAVAILABLE" }
                    stateFlow.value = NetworkStatus.UNAVAILABLE
                }
            } catch (e: CancellationException) {
                // skip this logging
            } catch (e: Exception) {
                log.warn(e) { "Fail on network deactivation" }
            }
        }
    }

    private fun cancelDeactivation() {
        // Cancelling makes the delay at 177 throw CancellationException, which the empty catch at
        // 183 swallows.
        delayedDeactivationJob?.cancel("Cancel scheduled network deactivation")
        delayedDeactivationJob = null
    }

    @Synchronized
    private fun cancelInternetRecheck() {
        internetRecheckJob?.cancel("Cancel Internet availability check")
        internetRecheckJob = null
    }

}
