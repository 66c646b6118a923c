/*
 * Declares two parameterless calls, activate and deactivate, that return nothing.
 */
package com.bravovel.soltetra.server

interface NetworkJobActivationStatusPublisher {
    fun activate()
    fun deactivate()
}
