/*
 * Shows one place suggestion row inflated from item_suggestion. It fills the primary text and the
 * optional secondary text, switches the row between enabled and disabled looks, and routes clicks
 * on the row through a debounced listener. Each setter looks up its child views by id on every
 * call, so the layout must contain placeSuggestionPrimaryText, placeSuggestionSecondaryText and
 * suggestionItem.
 */
package app.soltetra.android.yodhaplacesuggester

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import splitties.resources.color

class PlaceSuggestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating with this as root attaches the layout's views as children of this FrameLayout,
        // which is why the findViewById calls below can find them.
        inflate(context, R.layout.item_suggestion, this)
    }

    fun setEnableData(enabled: Boolean) {
        if (enabled) {
            findViewById<TextView>(R.id.placeSuggestionPrimaryText)
                .setTextColor(context.color(R.color.placeSuggestionItemPrimaryText))
            findViewById<TextView>(R.id.placeSuggestionSecondaryText)
                .setTextColor(context.color(R.color.placeSuggestionItemSecondaryText))
        } else {
            // The disabled state uses one shared color for both text lines.
            val textColor = context.color(R.color.placeSuggestionItemDisableText)
            findViewById<TextView>(R.id.placeSuggestionPrimaryText)
                .setTextColor(textColor)
            findViewById<TextView>(R.id.placeSuggestionSecondaryText)
                .setTextColor(textColor)
        }
        // This is the same row that receives the click listener, so a disabled row does not
        // deliver taps to it.
        findViewById<RelativeLayout>(R.id.suggestionItem).isEnabled = enabled
    }

    fun setSuggestionData(suggestion: Suggestion) {
        findViewById<TextView>(R.id.placeSuggestionPrimaryText).text =
            suggestion.primaryPlaceText
        if (suggestion.secondaryPlaceText.isNullOrBlank()) {
            // INVISIBLE rather than GONE keeps the line's space, so rows have the same height with
            // or without secondary text.
            findViewById<TextView>(R.id.placeSuggestionSecondaryText).visibility = View.INVISIBLE
        } else {
            findViewById<TextView>(R.id.placeSuggestionSecondaryText).apply {
                text = suggestion.secondaryPlaceText
                visibility = View.VISIBLE
            }
        }
    }

    fun suggestionClickListener(listener: OnClickListener?) {
        // The listener is set on the inner row rather than on this FrameLayout, because that row
        // is the view whose enabled state setEnableData toggles.
        findViewById<RelativeLayout>(R.id.suggestionItem)
            .onClickWithDebounce(listener)
    }
}
