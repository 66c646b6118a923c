/*
 * Tests NetworkStatusWatcherImpl against a platform watcher the test drives by hand, calling the
 * listener that the impl installs on it. Two loopback probes decide the status: a TCP target named
 * by the soltetra.tcpProbe system property, and an HTTP URL. A port that was bound and then closed
 * gives a probe that nothing answers. The property is process-wide, so close clears it after each
 * test along with the scope and server.
 */
package com.bravovel.soltetra.server.android

import com.bravovel.soltetra.server.NetworkStatus
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Test
import stubserver.StubServer

/** The watcher's states as the platform reports the network and the loopback probes answer or not. */
class NetworkStatusWatcherImplTest {
    private val server = StubServer().start()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val platform = object : NetworkAvailabilityWatcher {
        override var networkAvailabilityListener: NetworkAvailabilityWatcher.Listener? = null
        override fun startWatching() {}
        override fun stopWatching() {}
    }

    /**
     * Binds an ephemeral loopback port and closes it at once, so the returned number has no
     * listener unless something else takes it meanwhile.
     */
    private fun closedPort() = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }

    /**
     * Starts the watcher at once so it reacts to the platform signals the tests send.
     */
    private fun watcher(probeUrl: String) = NetworkStatusWatcherImpl(URL(probeUrl), scope, platform).apply { start() }

    /**
     * Blocks until the status flow reaches the wanted value, failing after five seconds.
     */
    private fun NetworkStatusWatcherImpl.await(status: NetworkStatus) = runBlocking {
        withTimeout(5_000) { statusObservable.first { it == status } }
    }

    @After
    fun close() {
        System.clearProperty("soltetra.tcpProbe")
        scope.cancel()
        server.close()
    }

    @Test
    fun `a network whose TCP probe answers is AVAILABLE, and UNAVAILABLE once lost`() {
        // The TCP probe reaches the stub server while the HTTP URL points at a closed port, so
        // AVAILABLE here rests on the TCP probe alone.
        System.setProperty("soltetra.tcpProbe", "127.0.0.1:${server.port}")
        val watcher = watcher("http://127.0.0.1:${closedPort()}/")
        platform.networkAvailabilityListener!!.onNetworkAvailable("test")
        watcher.await(NetworkStatus.AVAILABLE)
        // Losing the platform network must give UNAVAILABLE.
        platform.networkAvailabilityListener!!.onNetworkUnavailable()
        watcher.await(NetworkStatus.UNAVAILABLE)
    }

    @Test
    fun `without the TCP probe the HTTP probe decides between AVAILABLE and NO_INTERNET`() {
        // With the TCP probe refused, the HTTP probe decides: the stub's probeUrl gives AVAILABLE
        // and a closed port gives NO_INTERNET.
        System.setProperty("soltetra.tcpProbe", "127.0.0.1:${closedPort()}")
        watcher(server.probeUrl).also { platform.networkAvailabilityListener!!.onNetworkAvailable("test") }
            .await(NetworkStatus.AVAILABLE)
        watcher("http://127.0.0.1:${closedPort()}/").also { platform.networkAvailabilityListener!!.onNetworkAvailable("test") }
            .await(NetworkStatus.NO_INTERNET)
    }
}
