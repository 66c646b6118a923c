/*
 * Serializable record for one place suggestion: display lines, coordinates and normalized address
 * parts.
 */
package app.soltetra.android.yodhaplacesuggester

import kotlinx.serialization.Serializable

/**
 * Only secondary, region and subRegion accept null; every other field needs a value.
 */
@Serializable
data class AddressSuggestion(
    val id: String,
    val primary: String,
    val secondary: String?,
    val latitude: Double,
    val longitude: Double,
    val fullNormalizedAddress: String,
    val engFullNormalizedAddress: String,
    val country: String,
    val cityState: String,
    val city: String,
    val region: String?,
    val subRegion: String?
)
