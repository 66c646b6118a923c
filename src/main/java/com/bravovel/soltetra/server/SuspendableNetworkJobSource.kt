package com.bravovel.soltetra.server

import kotlinx.coroutines.CoroutineScope

/**
 * Source of a network job composed within the given [scope].
 */
interface SuspendableNetworkJobSource {
    /**
     * Being suspend, callable only from a coroutine or another suspend function.
     */
    suspend fun composeNetworkJob(scope: CoroutineScope)
}
