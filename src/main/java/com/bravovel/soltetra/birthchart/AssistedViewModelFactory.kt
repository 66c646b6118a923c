/*
 * Defines the contract for building a Mavericks view model from its initial state.
 */
package com.bravovel.soltetra.birthchart

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel

interface AssistedViewModelFactory<VM : MavericksViewModel<S>, S : MavericksState> {
    fun create(state: S): VM
}
