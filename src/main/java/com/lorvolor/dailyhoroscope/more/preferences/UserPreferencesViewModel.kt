/*
 * Drives the preferences screen. On creation it loads the app config and the user's stored
 * preferences into state. Each setter changes one field of prefsDetails and then saves the whole
 * details object. Saves read state through awaitState, so each one runs after the setState before
 * it has been applied. The nested Factory and the companion object let Dagger build the view model
 * from its initial state.
 */
package com.lorvolor.dailyhoroscope.more.preferences

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Success
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.mvrx.AssistedViewModelFactory
import com.bravovel.soltetra.mvrx.DaggerViewModelFactory
import com.lorvolor.dailyhoroscope.AppConfigSource
import com.lorvolor.dailyhoroscope.customer.CustomerProfileService
import kotlinx.coroutines.launch
import java.time.LocalTime

class UserPreferencesViewModel(
    initialState: UserPreferencesState,
    private val userPreferencesService: UserPreferencesService,
    appConfigSource: AppConfigSource,
    private val customerProfileService: CustomerProfileService,
    private val appScope: AppScope,
) : MavericksViewModel<UserPreferencesState>(initialState) {

    init {
        // The flow can emit more than once, and every emission reruns this reducer. Loading and
        // Fail results return this, so state keeps its previous or default values until a Success
        // arrives.
        appConfigSource.appConfigFlow().execute {
            if (it is Success) {
                val appConfig = it()
                copy(
                    eligibleHoroscopes = appConfig.eligibleHoroscopes,
                    horoscopeMode = appConfig.horoscopeMode,
                    eligibleQuotes = appConfig.eligibleQuotes,
                )
            } else {
                this
            }
        }

        // Runs once at creation. A failed load leaves the default PreferencesDetails in place.
        suspend { userPreferencesService.getCurrent() }.execute {
            if (it is Success) {
                val preferencesDetails = it()
                copy(prefsDetails = preferencesDetails)
            } else {
                this
            }
        }
    }

    /**
     * awaitState waits for queued setState reducers, so the details sent include the change just
     * made. The job belongs to viewModelScope and is cancelled if the view model is cleared.
     */
    private fun onSave() = viewModelScope.launch {
        val currentPreferencesDetails = awaitState().prefsDetails
        userPreferencesService.update(currentPreferencesDetails)
    }

    /**
     * Every setter below follows the same pattern: copy one field, then save. Each toggle or time
     * pick therefore makes its own update call with the full details.
     */
    fun onRemindHoroscopeChanged(needsRemind: Boolean) {
        setState { copy(prefsDetails = prefsDetails.copy(wantToReceiveHoroscopePush = needsRemind)) }
        onSave()
    }

    fun onHoroscopeTimeChanged(time: LocalTime) {
        setState { copy(prefsDetails = prefsDetails.copy(horoscopePreferredRemindTime = time)) }
        onSave()
    }

    fun onTodayHoroscopeTimeChanged(time: LocalTime) {
        setState { copy(prefsDetails = prefsDetails.copy(todaysHoroscopePreferredRemindTime = time)) }
        onSave()
    }

    fun onTomorrowHoroscopeTimeChanged(time: LocalTime) {
        setState { copy(prefsDetails = prefsDetails.copy(tomorrowsHoroscopePreferredRemindTime = time)) }
        onSave()
    }

    fun onRemindTodayHoroscopeChanged(needsRemind: Boolean) {
        setState { copy(prefsDetails = prefsDetails.copy(wantToReceiveTodaysHoroscopePush = needsRemind)) }
        onSave()
    }

    fun onRemindTomorrowHoroscopeChanged(needsRemind: Boolean) {
        setState { copy(prefsDetails = prefsDetails.copy(wantToReceiveTomorrowsHoroscopePush = needsRemind)) }
        onSave()
    }

    fun onDeleteProfilePressed() {
        // Runs in the app scope so the deletion is not cancelled when the screen closes
        appScope.launch {
            customerProfileService.deleteProfile()
        }
    }

    interface Factory : AssistedViewModelFactory<UserPreferencesViewModel, UserPreferencesState> {
        override fun create(state: UserPreferencesState): UserPreferencesViewModel
    }

    companion object :
        DaggerViewModelFactory<UserPreferencesViewModel, UserPreferencesState>(UserPreferencesViewModel::class)
}
