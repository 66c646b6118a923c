package app.soltetra.android.yodhaplacesuggester

/**
 * Callers should handle all three outcomes; only Success carries suggestions.
 */
sealed class SuggestResult {
    /**
     * Suggestions are updated - they should be handled properly
     */
    data class Success(val suggestions: List<Suggestion>) : SuggestResult()

    /**
     * User request cancelled the suggestion
     */
    object Cancel : SuggestResult()

    /**
     * Any unexpected problems occurred
     */
    object Fail : SuggestResult()
}
