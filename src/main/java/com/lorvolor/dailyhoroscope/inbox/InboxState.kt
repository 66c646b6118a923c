/*
 * Mavericks screen state: the inbox items, empty by default.
 */
package com.lorvolor.dailyhoroscope.inbox

import com.airbnb.mvrx.MavericksState

data class InboxState(
    val inboxItems: List<InboxItem> = emptyList(),
) : MavericksState
