/*
 * Wires the birth chart feature together by building one BirthChartServiceImpl from the DAO, API,
 * preferences object and app scope. That same service instance is then exposed again as a
 * ChangesListener and a SuspendableNetworkJobSource through casts. Chart info for other features
 * streams from the BirthChartPrefs singleton, and profile deletion clears all birth chart rows
 * through the DAO.
 */
package com.bravovel.soltetra.birthchart

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import com.bravovel.soltetra.mvrx.AssistedViewModelFactory
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.SoltetraApi
import kotlinx.coroutines.flow.Flow
import mu.KotlinLogging

internal class BirthChartModule {

    /**
     * Returns the singleton object itself, so every consumer shares one preferences file and its
     * values.
     */
    internal fun provideBirthChartPrefs(): BirthChartPrefs = BirthChartPrefs

    internal fun provideBirthChartService(
        birthChartDao: BirthChartDao,
        api: SoltetraApi,
        birthChartPrefs: BirthChartPrefs,
        appScope: AppScope
    ): BirthChartService = BirthChartServiceImpl(birthChartDao, api, birthChartPrefs, appScope)

    /**
     * The cast throws ClassCastException if the service passed in does not also implement
     * ChangesListener.
     */
    internal fun provideBirthChartReceiver(
        service: BirthChartService
    ): ChangesListener = service as ChangesListener

    /**
     * As with the receiver, this cast fails at runtime unless the service also implements
     * SuspendableNetworkJobSource.
     */
    internal fun provideBirthChartNetworkJobSource(
        service: BirthChartService
    ): SuspendableNetworkJobSource = service as SuspendableNetworkJobSource

    fun provideBirthChartInfoProvider(
        birthChartDao: BirthChartDao
    ): BirthChartInfoProvider = object : BirthChartInfoProvider {
        override fun observeChartInfo(): Flow<BirthChartInfo> {
            return BirthChartPrefs.observeChartInfo()
        }
    }

    /**
     * When a profile is deleted, the listener logs the event and then wipes every stored birth
     * chart row via deleteAllData, reporting a fixed priority of 1.
     */
    fun provideOnProfileDeleteListenerForHoroscope(birthChartDao: BirthChartDao): OnProfileDeleteListener {
        return object : OnProfileDeleteListener {
            private val log = KotlinLogging.logger { }
            override suspend fun profileWasDeleted() {
                log.info { "Delete profile clear birth chart info" }
                birthChartDao.deleteAllData()
            }

            override val deleteProfilePriority: Int
                get() = 1
        }
    }

    /**
     * Hands back the concrete factory typed as the generic AssistedViewModelFactory.
     */
    internal fun viewModelFactory(actual: BirthChartViewModel.Factory): AssistedViewModelFactory<*, *> = actual
}
