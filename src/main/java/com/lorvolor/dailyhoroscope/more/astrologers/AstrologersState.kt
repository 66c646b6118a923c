/*
 * Holds the astrologer list shown by the Mavericks screen, which starts empty.
 */
package com.lorvolor.dailyhoroscope.more.astrologers

import com.airbnb.mvrx.MavericksState

data class AstrologersState(
    val astrologer: List<Astrologer> = emptyList()
) : MavericksState
