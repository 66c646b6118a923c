/*
 * Keeps the More screen's badge count in step with two streams: the app config and the unread
 * count of what-to-ask ideas.
 */
package com.lorvolor.dailyhoroscope.more

import com.airbnb.mvrx.MavericksViewModel
import com.bravovel.soltetra.ideas.IdeasWhatToAskService
import com.bravovel.soltetra.mvrx.AssistedViewModelFactory
import com.bravovel.soltetra.mvrx.DaggerViewModelFactory
import com.lorvolor.dailyhoroscope.AppConfigSource
import kotlinx.coroutines.flow.combine

class MoreViewModel(
  initialState: MoreState,
  private val appConfigSource: AppConfigSource,
  private val ideasWhatToAskService: IdeasWhatToAskService,
) : MavericksViewModel<MoreState>(initialState) {

  init {
    // Whenever either flow emits, combine pairs the newest value of each, so turning
    // showIdeasQtyBadge off sets the count to 0 even while unread ideas remain; for example,
    // config off with 3 unread gives 0.
    suspend {
      combine(
        appConfigSource.appConfigFlow(),
        ideasWhatToAskService.observeUnreadCount(),
      ) { appConfig, ideasCount ->
        if (appConfig.showIdeasQtyBadge) ideasCount else 0
      }.collect { ideasWhatToAskCount ->
        setState { copy(ideasWhatToAskCount = ideasWhatToAskCount) }
      }
    }.execute { this }
  }

  interface Factory : AssistedViewModelFactory<MoreViewModel, MoreState> {
    override fun create(state: MoreState): MoreViewModel
  }

  companion object : DaggerViewModelFactory<MoreViewModel, MoreState>(MoreViewModel::class)
}
