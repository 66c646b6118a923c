/*
 * Wraps a suggestion list under a places key for serialization.
 */
package app.soltetra.android.yodhaplacesuggester

import kotlinx.serialization.Serializable

@Serializable
data class AddressSuggestions(val places: List<AddressSuggestion>)
