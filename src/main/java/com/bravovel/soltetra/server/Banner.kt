/*
 * Serializable banner with an id, a type, and optional application id, two text lines and download
 * link.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class Banner(
    val id: Long,
    @Serializable(with = BannerTypeSerializer::class)
    val type: BannerType,
    val otherApplicationID: String?,
    val firstTextLine: String?,
    val secondTextLine: String?,
    val downloadLink: String?
) {
    /**
     * UNKNOWN is the default handed to BannerTypeSerializer.
     */
    enum class BannerType {
        UNKNOWN,
        ADWORDS,
        SOLTETRA
    }
}
