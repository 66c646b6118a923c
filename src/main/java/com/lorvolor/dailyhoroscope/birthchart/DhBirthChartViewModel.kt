/*
 * Keeps the birth chart screen state in step with the customer profile. When the view model is
 * created, it starts collecting the profile stream and recomputes the warning flag on each
 * emission. Dagger assisted injection supplies the profile service, and Mavericks supplies the
 * initial state through Factory and the companion object.
 */
package com.lorvolor.dailyhoroscope.birthchart

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.bravovel.soltetra.mvrx.AssistedViewModelFactory
import com.bravovel.soltetra.mvrx.DaggerViewModelFactory
import com.lorvolor.dailyhoroscope.customer.CustomerProfileService
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class DhBirthChartViewModel @AssistedInject constructor(
  @Assisted initialState: DhBirthChartState,
  private val customerProfileService: CustomerProfileService
) : MavericksViewModel<DhBirthChartState>(initialState) {

  init {
    // Show the profile warning while the customer profile is incomplete
    suspend {
      // collect suspends for as long as the flow stays open. The reducer { this } given to execute
      // leaves the state unchanged, so only setState here changes the flag.
      customerProfileService.observeCustomerProfile().collect { profile ->
        setState {
          // For example, a profile with isComplete false sets the flag to true, and a later
          // complete profile clears it again.
          copy(needWarningOnProfileIcon = !profile.isComplete)
        }
      }
    }.execute { this }
  }

  /**
   * Lets Dagger build the view model with the state that Mavericks passes to create.
   */
  @AssistedFactory
  interface Factory : AssistedViewModelFactory<DhBirthChartViewModel, DhBirthChartState> {
    override fun create(state: DhBirthChartState): DhBirthChartViewModel
  }

  companion object : DaggerViewModelFactory<DhBirthChartViewModel, DhBirthChartState>(
    DhBirthChartViewModel::class
  )
}
