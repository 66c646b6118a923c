package com.bravovel.soltetra.server

import io.reactivex.Completable

/**
 * Rx source of a network job; the executor subscribes while the network is up and jobs are active.
 */
interface NetworkJobSource : Prioritized {
    fun composeNetworkJob(): Completable
}
