/*
 * Builds the astrologer visual status manager and the publishers that drive it. Each publisher
 * function takes the manager it updates, together with one source of status. Each publisher is
 * returned as a LifecycleObserver. Publishers affect the same published status only when they are
 * given the same manager instance.
 */
package com.lorvolor.dailyhoroscope.visualstatus

import androidx.lifecycle.LifecycleObserver
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.NetworkStatusWatcher
import com.bravovel.soltetra.server.ServiceUnavailableStatusProvider
import com.bravovel.soltetra.server.SoltetraApi
import kotlinx.coroutines.rx2.asObservable

object VisualStatusModule {

    /**
     * IDLE is passed as the default status.
     */
    fun statusManager(): VisualStatusManager<AstrologerVisualStatus> = managerFor(AstrologerVisualStatus.IDLE)

    fun apiStatusPublisher(
        soltetraApi: SoltetraApi,
        visualStatusManager: VisualStatusManager<AstrologerVisualStatus>,
    ): LifecycleObserver = ApiStatusPublisher(soltetraApi.exchangeStatusFlow, visualStatusManager)

    fun networkStatusPublisher(
        networkStatusWatcher: NetworkStatusWatcher,
        visualStatusManager: VisualStatusManager<AstrologerVisualStatus>,
    ): LifecycleObserver = NetworkStatusPublisher(networkStatusWatcher.statusObservable.asObservable(), visualStatusManager)

    fun serviceUnavailableStatusPublisher(
        appScope: AppScope,
        serviceUnavailableStatusProvider: ServiceUnavailableStatusProvider,
        statusManager: VisualStatusManager<AstrologerVisualStatus>,
    ): LifecycleObserver = ServiceUnavailableStatusPublisher(appScope, serviceUnavailableStatusProvider, statusManager)
}
