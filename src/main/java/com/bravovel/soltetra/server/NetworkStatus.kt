package com.bravovel.soltetra.server

/**
 * Description: Network status of the device
 *
 * */

enum class NetworkStatus {
    /**
     * Declaration order matters: doWhenConnected treats only entries declared after NO_INTERNET as
     * connected.
     */
    UNAVAILABLE,
    NO_INTERNET,
    AVAILABLE
}
