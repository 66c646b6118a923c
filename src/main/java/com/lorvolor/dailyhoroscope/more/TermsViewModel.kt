/*
 * Builds the state behind the terms screen's app info alert by filling customer ID, device
 * metadata and customer unique identifiers into appInfoAlert. The init block starts collecting the
 * customer profile stream, and every emission rewrites customerId. setAlertInfoState then fills
 * the remaining fields once. Each setState copies only its own fields, so the two updates don't
 * overwrite each other.
 */
package com.lorvolor.dailyhoroscope.more

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.bravovel.soltetra.mvrx.AssistedViewModelFactory
import com.bravovel.soltetra.mvrx.DaggerViewModelFactory
import com.bravovel.soltetra.server.ApiRepository
import com.lorvolor.dailyhoroscope.customer.CustomerProfileService
import com.lorvolor.dailyhoroscope.device.DeviceRepo
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class TermsViewModel @AssistedInject constructor(
    @Assisted initialState: TermsViewState,
    customerProfileService: CustomerProfileService,
    private val apiRepository: ApiRepository,
    private val deviceRepo: DeviceRepo
) : MavericksViewModel<TermsViewState>(initialState) {

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<TermsViewModel, TermsViewState> {
        override fun create(state: TermsViewState): TermsViewModel
    }

    companion object : DaggerViewModelFactory<TermsViewModel, TermsViewState>(TermsViewModel::class)

    /**
     * execute { this } leaves the state untouched for the async result, because the collect loop
     * itself applies each profile update.
     */
    init {
        suspend {
            customerProfileService.observeCustomerProfile().collect {
                setState { copy(appInfoAlert = appInfoAlert.copy(customerId = it.customerId)) }
            }
        }.execute { this }
        setAlertInfoState()
    }

    private fun setAlertInfoState() {
        setState {
            val shortDeviceMetadata = deviceRepo.shortDeviceMetadata
            // A null list becomes an empty set. Each entry becomes "type:cuid" (type A with cuid 7
            // gives "A:7"), and duplicates collapse into one.
            val cuids = apiRepository.loadCustomerUniqueIdentifiers().orEmpty()
                .map { "${it.type}:${it.cuid}" }
                .toSet()

            copy(
                appInfoAlert = appInfoAlert.copy(
                    cuids = cuids,
                    deviceId = shortDeviceMetadata.id,
                    alternativeIds = shortDeviceMetadata.alternativeIds,
                    applicationVersion = shortDeviceMetadata.applicationVersion,
                    pushToken = shortDeviceMetadata.pushToken ?: ""
                )
            )
        }
    }
}
