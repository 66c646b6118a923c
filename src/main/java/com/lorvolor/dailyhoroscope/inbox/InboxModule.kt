/*
 * Provider methods that build one InboxServiceImpl over the database's InboxDao and expose it
 * under several interfaces. They also provide a profile-deletion hook and the view model factory.
 */
package com.lorvolor.dailyhoroscope.inbox

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import com.bravovel.soltetra.mvrx.AssistedViewModelFactory
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.lorvolor.dailyhoroscope.AppPartProvider
import com.lorvolor.dailyhoroscope.room.DhDatabase

class InboxModule {
    fun inboxDao(db: DhDatabase): InboxDao = db.inboxDao()

    fun inboxService(soltetraApi: SoltetraApi, inboxDao: InboxDao): InboxService = InboxServiceImpl(soltetraApi, inboxDao)

    /**
     * These downcasts work only while the InboxService passed in is an InboxServiceImpl, which
     * implements both interfaces; any other implementation throws ClassCastException here.
     */
    fun provideInboxListener(service: InboxService): ChangesListener = service as ChangesListener

    fun provideNetworkJobSource(service: InboxService): SuspendableNetworkJobSource = service as SuspendableNetworkJobSource

    fun inboxAppPartProvider(service: InboxService): AppPartProvider = InboxAppPartProvider(service)

    /**
     * Deleting the profile empties the whole inbox table through deleteAllData.
     */
    fun provideInboxDeleteProfileListener(inboxDao: InboxDao): OnProfileDeleteListener = object : OnProfileDeleteListener {
        override suspend fun profileWasDeleted() = inboxDao.deleteAllData()

        override val deleteProfilePriority: Int
            get() = 1
    }

    fun viewModelFactory(actual: InboxViewModel.Factory): AssistedViewModelFactory<*, *> = actual
}
