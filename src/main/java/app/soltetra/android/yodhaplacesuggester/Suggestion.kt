package app.soltetra.android.yodhaplacesuggester

data class Suggestion(
    val id: String,
    val primaryPlaceText: String,
    val secondaryPlaceText: String?,
    val extraInfo: ExtraInfo
) {

    /**
     * Google carries no data; Soltetra carries coordinates and address parts, and only region and
     * subRegion may be null.
     */
    sealed class ExtraInfo {
        object Google : ExtraInfo()
        data class Soltetra(
            val latitude: Double,
            val longitude: Double,
            val userViewed: String,
            val fullAddress: String,
            val engFullAddress: String,
            val country: String,
            val city: String,
            val region: String?,
            val subRegion: String?
        ) : ExtraInfo()
    }
}
