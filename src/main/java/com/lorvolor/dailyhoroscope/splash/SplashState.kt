/*
 * Holds the splash screen state: whether the last sync failed and which snackbar to show.
 */
package com.lorvolor.dailyhoroscope.splash

import com.airbnb.mvrx.MavericksState

data class SplashState(
    val fail: Boolean = false,
    val snackBarState: SnackBarState = SnackBarState.HIDDEN
) : MavericksState
