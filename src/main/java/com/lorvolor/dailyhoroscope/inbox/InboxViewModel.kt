/*
 * Collects the inbox service's stream from construction onward, skipping a list equal to the
 * previous one; each new list goes into the state, then after a fixed wait all its ids are marked
 * read.
 */
package com.lorvolor.dailyhoroscope.inbox

import com.airbnb.mvrx.MavericksViewModel
import com.bravovel.soltetra.mvrx.AssistedViewModelFactory
import com.bravovel.soltetra.mvrx.DaggerViewModelFactory
import com.lorvolor.dailyhoroscope.Constants
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class InboxViewModel @AssistedInject constructor(@Assisted initialState: InboxState, private val inboxService: InboxService) : MavericksViewModel<InboxState>(initialState) {
    @AssistedInject.Factory
    interface Factory : AssistedViewModelFactory<InboxViewModel, InboxState> {
        override fun create(state: InboxState): InboxViewModel
    }

    companion object : DaggerViewModelFactory<InboxViewModel, InboxState>(InboxViewModel::class)

    init {
        viewModelScope.launch {
            inboxService.observeInboxItems()
                .distinctUntilChanged()
                .collect { inboxItems ->
                    setState { copy(inboxItems = inboxItems) }
                    // The next list is not handled until this wait and the marking finish; if the
                    // view model's scope ends mid-wait, the items are not marked.
                    delay(Constants.VISIBLE_CONTENT_UNREAD_TIME)
                    inboxService.markMessagesAsRead(inboxItems.map { it.id })
                }
        }
    }
}
