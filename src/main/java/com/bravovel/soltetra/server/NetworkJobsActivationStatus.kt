/*
 * On/off values kept in NetworkJobsActivationImpl's state flow.
 */
package com.bravovel.soltetra.server

enum class NetworkJobsActivationStatus {
    DEACTIVATED, ACTIVATED
}
