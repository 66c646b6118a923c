/*
 * Outcome of a place details request: the found details, a failure, or a cancellation.
 */
package app.soltetra.android.yodhaplacesuggester

sealed class PlaceDetailsResult {
   data class Success(val details: PlaceDetails) : PlaceDetailsResult()
   object Fail : PlaceDetailsResult()
   object Cancel : PlaceDetailsResult()
}
