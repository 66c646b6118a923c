/*
 * Creates a Mavericks view model of type VM from its initial state S.
 */
package com.bravovel.soltetra.mvrx

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel

interface AssistedViewModelFactory<VM : MavericksViewModel<S>, S : MavericksState> {
    fun create(state: S): VM
}
