/*
 * Turns the provider's service availability flow into the SERVICE_UNAVAILABLE status once a
 * lifecycle owner first starts. The first onStart launches a coroutine in the app scope that
 * collects the flow and updates the status on every emitted value.
 */
package com.lorvolor.dailyhoroscope.visualstatus

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.ServiceUnavailableStatus
import com.bravovel.soltetra.server.ServiceUnavailableStatusProvider
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

class ServiceUnavailableStatusPublisher(
    private val appScope: AppScope,
    private val serviceUnavailableStatusProvider: ServiceUnavailableStatusProvider,
    private val statusManager: VisualStatusManager<AstrologerVisualStatus>,
) : DefaultLifecycleObserver {
    private val started = AtomicBoolean()

    override fun onStart(owner: LifecycleOwner) {
        if (started.compareAndSet(false, true)) {
            appScope.launch {
                // Statuses ordered above UNAVAILABLE clear the error, while UNAVAILABLE and
                // anything before it set the error. Every value is applied, repeats included,
                // because nothing filters duplicates here.
                serviceUnavailableStatusProvider.serviceUnavailableFlow.collect { serviceUnavailableStatus ->
                    if (serviceUnavailableStatus > ServiceUnavailableStatus.UNAVAILABLE) {
                        statusManager.deactivate(AstrologerVisualStatus.SERVICE_UNAVAILABLE)
                    } else {
                        statusManager.activate(AstrologerVisualStatus.SERVICE_UNAVAILABLE)
                    }
                }
            }
        }
    }
}
