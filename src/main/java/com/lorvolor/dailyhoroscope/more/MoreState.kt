/*
 * Holds the More screen's ideas badge count, zero until set.
 */
package com.lorvolor.dailyhoroscope.more

import com.airbnb.mvrx.MavericksState

data class MoreState(
  val ideasWhatToAskCount: Int = 0
) : MavericksState
