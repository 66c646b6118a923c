package com.bravovel.soltetra.ideas

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.bravovel.soltetra.mvrx.AssistedViewModelFactory
import com.bravovel.soltetra.mvrx.DaggerViewModelFactory

data class IdeaWhatToAskState(val unreadCount: Int = 0) : MavericksState

class IdeaWhatToAskViewModel(
    initialState: IdeaWhatToAskState,
    private val service: IdeasWhatToAskService,
) : MavericksViewModel<IdeaWhatToAskState>(initialState) {

    init {
        suspend {
            service.observeUnreadCount().collect { setState { copy(unreadCount = it) } }
        }.execute { this }
    }

    /** The questions now on screen count as read. */
    fun onQuestionSeen() {
        service.markQuestionsSeen()
    }

    interface Factory : AssistedViewModelFactory<IdeaWhatToAskViewModel, IdeaWhatToAskState> {
        override fun create(state: IdeaWhatToAskState): IdeaWhatToAskViewModel
    }

    companion object :
        DaggerViewModelFactory<IdeaWhatToAskViewModel, IdeaWhatToAskState>(IdeaWhatToAskViewModel::class)
}
