package com.bravovel.soltetra.server

import androidx.lifecycle.LifecycleObserver
import com.bravovel.soltetra.core.AppScope
import javax.inject.Provider

/**
 * One NetworkJobsActivationImpl serves as activation, publisher and status provider; one executor
 * as lifecycle observer and failed-job repeater.
 */
object NetworkJobModule {
    fun provideNetworkJobActivation(appScope: AppScope): NetworkJobActivation = NetworkJobsActivationImpl(appScope)

    fun provideNetworkJobActivationStatusPublisher(activation: NetworkJobActivation) =
        activation as NetworkJobActivationStatusPublisher

    fun provideNetworkJobActivationStatusProvider(activation: NetworkJobActivation) =
        activation as NetworkJobActivationStatusProvider

    fun provideNetworkJobExecutor(
        networkJobSources: Provider<Set<@JvmSuppressWildcards NetworkJobSource>>,
        suspendableNetworkJobSources: Provider<Set<@JvmSuppressWildcards SuspendableNetworkJobSource>>,
        appScope: AppScope,
        networkStatusWatcher: NetworkStatusWatcher,
        activationStatusProvider: NetworkJobActivationStatusProvider,
    ): NetworkJobExecutor = NetworkJobExecutorImpl(
        networkJobSources, suspendableNetworkJobSources, appScope, networkStatusWatcher, activationStatusProvider,
    )

    fun networkJobExecutor(networkJobExecutor: NetworkJobExecutor) = networkJobExecutor as LifecycleObserver

    fun provideFailedNetworkJobRepeater(networkJobExecutor: NetworkJobExecutor) =
        networkJobExecutor as FailedNetworkJobRepeater
}
