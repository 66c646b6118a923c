/*
 * Factory functions for the support feature. They build the service from the DAO, API, log
 * provider and info provider, expose the view model factory as its assisted type, and create a new
 * EmailDomainSuggestion on each call.
 */
package com.bravovel.soltetra.customersupport

import com.bravovel.soltetra.logging.LogProvider
import com.bravovel.soltetra.mvrx.AssistedViewModelFactory
import com.bravovel.soltetra.server.SoltetraApi

object CustomerSupportModule {

    internal fun customerSupportService(
        supportDao: CustomerSupportDao,
        soltetraApi: SoltetraApi,
        logProvider: LogProvider,
        customerSupportInfoProvider: CustomerSupportInfoProvider,
    ): CustomerSupportService = CustomerSupportServiceImpl(
        soltetraApi,
        logProvider,
        supportDao,
        customerSupportInfoProvider,
    )

    fun viewModelFactory(actual: CustomerSupportViewModel.Factory): AssistedViewModelFactory<*, *> = actual
    fun provideEmailDomainSuggestion() = EmailDomainSuggestion()
}
