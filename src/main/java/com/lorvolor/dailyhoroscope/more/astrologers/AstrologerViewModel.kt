/*
 * Keeps the astrologer screen state in step with the service. On creation it subscribes to
 * observeActual and writes each successful value into the state through copy, while loading and
 * failure results return the current state unchanged.
 */
package com.lorvolor.dailyhoroscope.more.astrologers

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Success
import com.bravovel.soltetra.mvrx.AssistedViewModelFactory
import com.bravovel.soltetra.mvrx.DaggerViewModelFactory

class AstrologerViewModel(
    initialState: AstrologersState,
    astrologerService: AstrologerService
) : MavericksViewModel<AstrologersState>(initialState) {

    init {
        astrologerService.observeActual().execute { astrologer ->
            if (astrologer is Success) {
                copy(astrologer())
            } else {
                this
            }
        }
    }

    interface Factory : AssistedViewModelFactory<AstrologerViewModel, AstrologersState> {
        override fun create(state: AstrologersState): AstrologerViewModel
    }

    /**
     * Supplies the Dagger-built Factory to Mavericks.
     */
    companion object : DaggerViewModelFactory<AstrologerViewModel, AstrologersState>(AstrologerViewModel::class)
}
