/*
 * Holds the birth chart screen's Mavericks state, which is only the profile icon warning flag.
 */
package com.lorvolor.dailyhoroscope.birthchart

import com.airbnb.mvrx.MavericksState

data class DhBirthChartState(
  val needWarningOnProfileIcon: Boolean = false
) : MavericksState
