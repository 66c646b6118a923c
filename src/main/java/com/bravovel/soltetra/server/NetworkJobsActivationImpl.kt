/*
 * Holds whether network jobs are activated in a state flow that starts as ACTIVATED and is both
 * read and published through it. activate and deactivate only launch a coroutine on appScope that
 * emits the new value, so the change lands when that coroutine runs, not when the call returns.
 */
package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.AppScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

class NetworkJobsActivationImpl(private val appScope: AppScope) : NetworkJobActivation,
    NetworkJobActivationStatusProvider, NetworkJobActivationStatusPublisher {

    /**
     * As a StateFlow, emitting the status it already holds does not notify collectors again.
     */
    override val networkJobActivationStatus: MutableStateFlow<NetworkJobsActivationStatus> =
        MutableStateFlow(
            NetworkJobsActivationStatus.ACTIVATED
        )

    override fun activate() {
        appScope.launch {
            networkJobActivationStatus.emit(
                NetworkJobsActivationStatus.ACTIVATED
            )
        }
    }

    override fun deactivate() {
        appScope.launch {
            networkJobActivationStatus.emit(
                NetworkJobsActivationStatus.DEACTIVATED
            )
        }
    }
}
