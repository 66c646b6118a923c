/*
 * Wires the customer profile feature into Dagger. One service implementation is built from the
 * DAO, API, locale helper, app scope and delete-listener sets. It is then cast into the
 * network-job and changes-listener multibinding sets. The DAO comes from DhDatabase,
 * EmptyProfileCreator joins the database-creation listeners, and the profile view model factory
 * joins the assisted factory set.
 */
package com.lorvolor.dailyhoroscope.customer

import app.soltetra.android.yodhapickers.CountryLocaleHelper
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteCompleteListener
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import com.bravovel.soltetra.mvrx.AssistedViewModelFactory
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.SoltetraApi
import com.lorvolor.dailyhoroscope.room.DbCreateListener
import com.lorvolor.dailyhoroscope.room.DhDatabase
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Provider

@Module
object CustomerModule {
    /**
     * The delete listener sets arrive as Providers, so they are not built while the service itself
     * is being created.
     */
    @Provides
    internal fun customerService(
        customerDao: CustomerProfileDao,
        soltetraApi: SoltetraApi,
        countryLocaleHelper: CountryLocaleHelper,
        appScope: AppScope,
        profileDeleteListeners: Provider<Set<@JvmSuppressWildcards OnProfileDeleteListener>>,
        profileDeleteCompleteListeners: Provider<Set<@JvmSuppressWildcards OnProfileDeleteCompleteListener>>
    ): CustomerProfileService = CustomerProfileServiceImpl(
        customerDao, soltetraApi, countryLocaleHelper, appScope, profileDeleteListeners, profileDeleteCompleteListeners
    )

    /**
     * The cast throws ClassCastException unless the bound service also implements
     * SuspendableNetworkJobSource.
     */
    @Suppress("unused")
    @Provides
    @IntoSet
    fun profileNetworkJobSource(service: CustomerProfileService): SuspendableNetworkJobSource =
        service as SuspendableNetworkJobSource

    @Provides
    fun customerDao(db: DhDatabase): CustomerProfileDao = db.customerProfileDao()

    /**
     * The same cast rule applies here for ChangesListener.
     */
    @Provides
    @IntoSet
    internal fun provideProfileReceiver(profileService: CustomerProfileService): ChangesListener =
        profileService as ChangesListener

    @Provides
    @IntoSet
    internal fun dbCreateListener(): DbCreateListener = EmptyProfileCreator

    @Provides
    @IntoSet
    fun viewModelFactory(actual: ProfileViewModel.Factory): AssistedViewModelFactory<*, *> = actual
}
