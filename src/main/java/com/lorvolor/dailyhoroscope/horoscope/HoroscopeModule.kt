/*
 * Supplies the horoscope dependencies: the DAO comes from the database, and the service is built
 * from that DAO, the visual status manager and the API. The same service object is then handed out
 * again as a changes listener and as a network job source. Profile deletion is hooked up to wipe
 * all horoscope data.
 */
package com.lorvolor.dailyhoroscope.horoscope

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import com.bravovel.soltetra.mvrx.AssistedViewModelFactory
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.SoltetraApi
import com.lorvolor.dailyhoroscope.room.DhDatabase
import com.lorvolor.dailyhoroscope.visualstatus.AstrologerVisualStatus
import com.lorvolor.dailyhoroscope.visualstatus.VisualStatusManager

class HoroscopeModule {

    fun provideHoroscopeService(
        horoscopeDao: HoroscopeDao,
        visualStatusManager: VisualStatusManager<AstrologerVisualStatus>,
        soltetraApi: SoltetraApi,
    ): HoroscopeService = HoroscopeServiceImpl(horoscopeDao, visualStatusManager, soltetraApi)

    /**
     * The cast throws ClassCastException unless the given service also implements ChangesListener,
     * and the job source cast below has the same requirement.
     */
    fun provideChangeListener(
        service: HoroscopeService,
    ): ChangesListener = service as ChangesListener

    fun provideNetworkJobSource(
        service: HoroscopeService,
    ): SuspendableNetworkJobSource = service as SuspendableNetworkJobSource

    fun provideHoroscopeDao(
        dhDatabase: DhDatabase,
    ): HoroscopeDao = dhDatabase.horoscopeDao()

    fun provideHoroscopeDeleteProfileListener(
        horoscopeDao: HoroscopeDao,
    ): OnProfileDeleteListener {
        return object : OnProfileDeleteListener {
            override suspend fun profileWasDeleted() {
                horoscopeDao.deleteAllData()
            }

            override val deleteProfilePriority: Int
                get() = 1
        }
    }

    /* VM factories */
    @Suppress("unused")
    fun viewModelFactory(actual: HoroscopeViewModel.Factory):
        AssistedViewModelFactory<*, *> = actual
}
