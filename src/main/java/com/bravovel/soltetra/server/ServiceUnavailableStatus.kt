/*
 * Values published by the handler: UNAVAILABLE during a 503 pause, AVAILABLE otherwise.
 */
package com.bravovel.soltetra.server

enum class ServiceUnavailableStatus {
    UNAVAILABLE,
    AVAILABLE,
}
