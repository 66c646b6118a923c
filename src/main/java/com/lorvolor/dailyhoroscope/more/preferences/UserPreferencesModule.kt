/*
 * Dagger bindings for preferences: the service is built from the database DAO and the API, then
 * the same service is added to the NetworkJobSource and ChangesListener sets, alongside a
 * database-creation listener and a view model factory keyed by class.
 */
package com.lorvolor.dailyhoroscope.more.preferences

import com.bravovel.soltetra.mvrx.AssistedViewModelFactory
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.NetworkJobSource
import com.bravovel.soltetra.server.SoltetraApi
import com.lorvolor.dailyhoroscope.room.DbCreateListener
import com.lorvolor.dailyhoroscope.room.DhDatabase
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import dagger.multibindings.IntoSet

@dagger.Module
object UserPreferencesModule {
    /**
     * Unscoped, so Dagger builds a new implementation at each injection point.
     */
    @Provides
    internal fun userPrefsService(soltetraApi: SoltetraApi, db: DhDatabase): UserPreferencesService
            = UserPreferencesServiceImpl(db.userPreferencesDao(), soltetraApi)

    @IntoSet
    @Provides
    internal fun dbCreateListener(): DbCreateListener = DefaultUserPreferenceDbCreator

    /**
     * The cast throws ClassCastException unless the bound implementation also implements
     * NetworkJobSource.
     */
    @IntoSet
    @Provides
    fun networkJobSource(service: UserPreferencesService): NetworkJobSource = service as NetworkJobSource

    @IntoSet
    @Provides
    fun changesListener(service: UserPreferencesService): ChangesListener = service as ChangesListener

    /**
     * The class key lets a lookup by UserPreferencesViewModel class find this factory.
     */
    @Provides
    @IntoMap
    @ClassKey(UserPreferencesViewModel::class)
    fun viewModelFactory(actual: UserPreferencesViewModel.Factory): AssistedViewModelFactory<*, *> = actual

}
