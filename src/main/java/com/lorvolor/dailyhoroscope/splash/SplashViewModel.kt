/*
 * Drives the splash screen, which is left through a one-off GoToMain event. On creation it watches
 * whether the device has ever synced and starts a first sync. Each sync runs pullChanges alongside
 * a fixed delay, so success is reported no sooner than the minimum visible time. A failure sets
 * fail and picks a snackbar from the network status; retry runs the same sync again from a reset
 * state.
 */
package com.lorvolor.dailyhoroscope.splash

import com.airbnb.mvrx.MavericksViewModel
import com.bravovel.soltetra.mvrx.AssistedViewModelFactory
import com.bravovel.soltetra.mvrx.DaggerViewModelFactory
import com.bravovel.soltetra.server.NetworkStatus
import com.bravovel.soltetra.server.NetworkStatusWatcher
import com.bravovel.soltetra.server.SoltetraApi
import com.lorvolor.dailyhoroscope.device.DeviceRepo
import com.lorvolor.dailyhoroscope.oneoffevents.OneOffEventTopic
import com.lorvolor.dailyhoroscope.oneoffevents.rxTopic
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull

// The splash stays visible at least this long while the first sync runs
private const val MIN_SPLASH_SCREEN_VISIBLE_TIME = 5000L

class SplashViewModel @AssistedInject constructor(
    @Assisted initialState: SplashState,
    private val soltetraApi: SoltetraApi,
    private val deviceRepo: DeviceRepo,
    private val networkStatus: NetworkStatusWatcher
) : MavericksViewModel<SplashState>(initialState) {

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<SplashViewModel, SplashState> {
        override fun create(state: SplashState): SplashViewModel
    }

    companion object :
        DaggerViewModelFactory<SplashViewModel, SplashState>(SplashViewModel::class)

    val oneOffEvents: OneOffEventTopic<GoToMain> = rxTopic()

    init {
        suspend {
            // Sends GoToMain each time the stored flag reads true, so an already synced device can
            // move on before the running sync ends.
            deviceRepo.observeWasSyncedAtLeastOnce().collect { wasSyncedAtLeastOnce ->
                if (wasSyncedAtLeastOnce) oneOffEvents.send(GoToMain)
            }
        }.execute { this }
        startSync()
    }

    fun retry() {
        startSync()
    }

    private fun startSync() {
        // Clears an earlier failure, so the snackbar is hidden while a retry runs.
        setState { copy(fail = false, snackBarState = SnackBarState.HIDDEN) }
        suspend {
            // Both jobs start at once: if pullChanges finishes at 1 s, awaitAll still returns at 5
            // s, and a failure of either throws into the catch.
            val changes = viewModelScope.async { soltetraApi.pullChanges() }
            val timeout = viewModelScope.async { delay(MIN_SPLASH_SCREEN_VISIBLE_TIME) }
            try {
                awaitAll(changes, timeout)
                setState { copy(fail = false, snackBarState = SnackBarState.HIDDEN) }
                oneOffEvents.send(GoToMain)
            } catch (e: Throwable) {
                // A status below AVAILABLE gives NO_INET; any other status, or none emitted, gives
                // FAIL.
                val netStatus = networkStatus.statusObservable.firstOrNull()
                setState {
                    copy(
                        fail = true,
                        snackBarState = if (netStatus != null && netStatus < NetworkStatus.AVAILABLE) SnackBarState.NO_INET
                        else SnackBarState.FAIL
                    )
                }
            }
        }.execute { this }
    }
}
