package com.bravovel.soltetra.server

import kotlinx.coroutines.flow.Flow

/**
 * Statuses from statusObservable can be passed to doWhenConnected to wait for connectivity.
 */
interface NetworkStatusWatcher {
    /**
     * Network availability status observable
     */
    val statusObservable: Flow<NetworkStatus>

    /**
     * Start observing network status
     */
    fun start()

    /**
     * Stop observing network status
     */
    fun stop()

    /**
     * Request a re-check of internet availability
     */
    fun recheckInternetAvailability()
}
