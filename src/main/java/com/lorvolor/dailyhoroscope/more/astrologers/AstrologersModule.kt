/*
 * Builds the astrologer feature's dependencies: astrologersService wires the given DAO, API
 * client, network-status flow and app scope into an AstrologerServiceImpl, and viewModelFactory
 * returns the view model's concrete factory typed as the generic AssistedViewModelFactory.
 */
package com.lorvolor.dailyhoroscope.more.astrologers

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.mvrx.AssistedViewModelFactory
import com.bravovel.soltetra.server.NetworkStatus
import com.bravovel.soltetra.server.SoltetraApi
import kotlinx.coroutines.flow.Flow

object AstrologersModule {

    // AstrologerService
    internal fun astrologersService(
        astrologerDao: AstrologerDao,
        soltetraApi: SoltetraApi,
        networkStatus: Flow<NetworkStatus>,
        appScope: AppScope
    ): AstrologerService {
        // Each call constructs a new service, and the module caches no instance.
        return AstrologerServiceImpl(
            astrologerDao = astrologerDao,
            soltetraApi = soltetraApi,
            networkStatus = networkStatus,
            appScope = appScope
        )
    }

    // AstrologerViewModel
    fun viewModelFactory(actual: AstrologerViewModel.Factory): AssistedViewModelFactory<*, *> = actual
}
