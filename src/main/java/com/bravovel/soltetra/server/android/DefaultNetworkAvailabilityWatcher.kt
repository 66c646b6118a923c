/*
 * Reports changes of the system's default network to a listener through a ConnectivityManager
 * callback. startWatching registers the single callback object and stopWatching unregisters that
 * same object. Lost and unavailable events both become onNetworkUnavailable.
 */
package com.bravovel.soltetra.server.android

import android.net.ConnectivityManager
import android.net.Network

import mu.KotlinLogging

class DefaultNetworkAvailabilityWatcher(private val connectivityManager: ConnectivityManager) :
    NetworkAvailabilityWatcher {
    override var networkAvailabilityListener: NetworkAvailabilityWatcher.Listener? = null

    private val log = KotlinLogging.logger {}

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            log.debug { "Network available: $network" }
            // The numeric network handle, not a type name, is what this watcher passes as the
            // listener's typeName string.
            networkAvailabilityListener?.onNetworkAvailable(network.networkHandle.toString())
        }

        override fun onLost(network: Network) {
            log.debug { "Network lost: $network" }
            networkAvailabilityListener?.onNetworkUnavailable()
        }

        // Reported as unavailable too, so listeners cannot tell this case from a lost network.
        override fun onUnavailable() {
            log.warn { "Requested network unavailable" }
            networkAvailabilityListener?.onNetworkUnavailable()
        }
    }

    override fun startWatching() {
        log.debug { "Activating network callback" }
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    override fun stopWatching() {
        log.debug { "Deactivating network callback" }
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
