/*
 * Dagger module that takes the rating DAO from DhDatabase and builds the rating service with the
 * server API. It also supplies the migration as a plain Migration binding.
 */
package com.lorvolor.dailyhoroscope.apprate

import androidx.room.migration.Migration
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.SoltetraApi
import com.lorvolor.dailyhoroscope.room.DhDatabase
import dagger.Module
import dagger.Provides

@Module
class AppRateModule {

    @Provides
    fun provideAppRateDao(dhDatabase: DhDatabase): AppRateDao = dhDatabase.appRateDao()

    @Provides
    fun provideAppRateService(dao: AppRateDao, api: SoltetraApi): AppRateService =
            AppRateServiceImpl(dao, api)

    /**
     * The cast throws ClassCastException at injection if the provided AppRateService does not also
     * implement SuspendableNetworkJobSource.
     */
    @Provides
    fun provideNetworkJobSource(appRateService: AppRateService): SuspendableNetworkJobSource =
            appRateService as SuspendableNetworkJobSource

    @Provides
    fun provideAppRateMigration(): Migration =
            AppRateMigration
}
