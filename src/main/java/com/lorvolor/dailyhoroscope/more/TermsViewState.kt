/*
 * Holds the terms screen's state, which starts with a default AppInfoAlert.
 */
package com.lorvolor.dailyhoroscope.more

import com.airbnb.mvrx.MavericksState

data class TermsViewState(
    val appInfoAlert: AppInfoAlert = AppInfoAlert()
) : MavericksState
