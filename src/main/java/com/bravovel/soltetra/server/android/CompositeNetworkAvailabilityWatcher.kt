/*
 * Wraps two watchers and uses the primary one until it throws a SecurityException, then switches
 * to the fallback for good. Start and stop go to whichever watcher is current, and the listener is
 * copied into both so the switch needs no re-wiring.
 */
package com.bravovel.soltetra.server.android

import mu.KotlinLogging

class CompositeNetworkAvailabilityWatcher(
    private val primaryNetworkAvailabilityWatcher: NetworkAvailabilityWatcher,
    private val fallbackNetworkAvailabilityWatcher: NetworkAvailabilityWatcher
) : NetworkAvailabilityWatcher {
    private val log = KotlinLogging.logger {}

    /**
     * Volatile so that a switch made on one thread is seen by later start or stop calls from
     * another; once true it is never reset.
     */
    @Volatile
    private var useFallbackMechanism = false

    override fun startWatching() {
        if (useFallbackMechanism) {
            fallbackNetworkAvailabilityWatcher.startWatching()
        } else {
            try {
                primaryNetworkAvailabilityWatcher.startWatching()
            } catch (exception: SecurityException) {
                log.error(exception) { "Error registering to Network Callback" }
                log.info { "Using fallback mechanism" }
                // The flag is set before the fallback starts, so any later start or stop goes only
                // to the fallback.
                useFallbackMechanism = true
                fallbackNetworkAvailabilityWatcher.startWatching()
            }
        }
    }


    override fun stopWatching() {
        if (useFallbackMechanism) {
            fallbackNetworkAvailabilityWatcher.stopWatching()
        } else {
            try {
                primaryNetworkAvailabilityWatcher.stopWatching()
            } catch (exception: SecurityException) {
                log.error(exception) { "Error unregistering from Network Callback" }
                log.info { "Using fallback mechanism" }
                useFallbackMechanism = true
                fallbackNetworkAvailabilityWatcher.stopWatching()
            }
        }
    }

    override var networkAvailabilityListener: NetworkAvailabilityWatcher.Listener? = null
        set(value) {
            // Both watchers get the listener at once, so whichever one is current after a switch
            // already reports to it.
            primaryNetworkAvailabilityWatcher.networkAvailabilityListener = value
            fallbackNetworkAvailabilityWatcher.networkAvailabilityListener = value
            field = value
        }

}
