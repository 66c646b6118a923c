/*
 * Builds a SharingServiceImpl and hands the same instance out as a SuspendableNetworkJobSource.
 */
package com.bravovel.soltetra.freecontent

import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.SoltetraApi

object CommonContentModule {
    internal fun sharingContentService(sharingDao: SharingDao, soltetraApi: SoltetraApi): SharingService =
        SharingServiceImpl(soltetraApi, sharingDao)

    /**
     * Throws ClassCastException unless the service also implements SuspendableNetworkJobSource.
     */
    fun detailsNetworkJobSource(service: SharingService): SuspendableNetworkJobSource =
        service as SuspendableNetworkJobSource
}
