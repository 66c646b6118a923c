/*
 * Exposes the network job activation status as a Flow that collectors observe for changes over
 * time.
 */
package com.bravovel.soltetra.server

import kotlinx.coroutines.flow.Flow

interface NetworkJobActivationStatusProvider {
    val networkJobActivationStatus: Flow<NetworkJobsActivationStatus>
}
