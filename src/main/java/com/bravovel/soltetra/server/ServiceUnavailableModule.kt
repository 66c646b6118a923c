/*
 * Builds the 503 handler and exposes that same instance as a lifecycle observer; registering the
 * observer is what triggers onCreate and starts the watching.
 */
package com.bravovel.soltetra.server

import androidx.lifecycle.LifecycleObserver
import com.bravovel.soltetra.core.AppScope

object ServiceUnavailableModule {

    fun provideServiceUnavailableHandler(
        networkJobActivator: NetworkJobActivationStatusPublisher,
        soltetraApi: SoltetraApi,
        appScope: AppScope,
    ): ServiceUnavailableStatusProvider {
        return ServiceUnavailableHandler(
            networkJobActivator,
            soltetraApi,
            appScope,
        )
    }

    fun provideLifecycleObserver(serviceUnavailableHandler: ServiceUnavailableStatusProvider): LifecycleObserver {
        // Throws ClassCastException if the provider passed in is not a LifecycleObserver.
        return serviceUnavailableHandler as LifecycleObserver
    }
}
