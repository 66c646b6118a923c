/*
 * Contract shared by the watchers: start and stop watching, with availability changes reported to
 * a listener.
 */
package com.bravovel.soltetra.server.android

interface NetworkAvailabilityWatcher {

    fun startWatching()

    fun stopWatching()

    var networkAvailabilityListener: Listener?

    interface Listener {
        fun onNetworkAvailable(typeName: String)

        fun onNetworkUnavailable()
    }
}
