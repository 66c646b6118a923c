package com.bravovel.soltetra.ideas

import androidx.lifecycle.ViewModel
import com.bravovel.soltetra.mvrx.effects

/** What the ideas screen hands to its host. */
sealed interface IdeasWhatToAskEvent

/** The description's link was tapped. */
object LinkClick : IdeasWhatToAskEvent

/** A question was chosen to ask. */
data class OfferQuestion(val text: String) : IdeasWhatToAskEvent

/**
 * Activity-scoped bridge between the ideas screen and the fragment hosting it.
 */
class SharedViewModel : ViewModel() {
    val oneOffEvents = effects<IdeasWhatToAskEvent>()
}
