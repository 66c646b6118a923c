/*
 * Dagger providers that build a BannerServiceImpl from the database's BannerDao and the Soltetra
 * API. The same service is then exposed as a ChangesListener and as one entry in the set of
 * SuspendableNetworkJobSource instances.
 */
package com.lorvolor.dailyhoroscope.banner

import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.SoltetraApi
import com.lorvolor.dailyhoroscope.room.DhDatabase
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class BannerModule {

    @Provides
    fun provideBannerService(bannerDao: BannerDao, soltetraApi: SoltetraApi): BannerService {
        return BannerServiceImpl(bannerDao, soltetraApi)
    }

    /**
     * The cast throws ClassCastException unless the provided BannerService also implements
     * ChangesListener; the same holds for the network job source cast below.
     */
    @Provides
    fun provideChangeListener(service: BannerService): ChangesListener {
        return service as ChangesListener
    }

    @IntoSet
    @Provides
    fun provideNetworkJobSource(service: BannerService): SuspendableNetworkJobSource {
        return service as SuspendableNetworkJobSource
    }

    @Provides
    fun provideBannerDao(dhDatabase: DhDatabase): BannerDao = dhDatabase.bannerDao()

}
