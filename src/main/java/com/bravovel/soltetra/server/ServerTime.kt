package com.bravovel.soltetra.server

import java.time.Instant

/**
 * Told the time of each server response (its Date header).
 */
interface ServerTime {
    fun applyServerTimestamp(serverTimestamp: Instant)
}
