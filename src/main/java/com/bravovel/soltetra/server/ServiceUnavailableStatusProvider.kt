/*
 * Read-only view of the pause state, hiding the handler's mutable flow.
 */
package com.bravovel.soltetra.server

import kotlinx.coroutines.flow.Flow

interface ServiceUnavailableStatusProvider {
    val serviceUnavailableFlow: Flow<ServiceUnavailableStatus>
}
