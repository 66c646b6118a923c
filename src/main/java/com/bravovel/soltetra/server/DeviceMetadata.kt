/*
 * Describes a client device as a kotlinx.serialization record. Four overridden properties (id,
 * alternativeIds, applicationVersion, pushToken) satisfy ShortDeviceMetadata, and the rest add
 * hardware, locale and store details.
 */
package com.bravovel.soltetra.server

import java.util.Locale
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceMetadata(
    val deviceClass: DeviceClass,
    val osVersion: String,
    val resolution: String?,
    val name: String,
    val timeZone: String,
    override val applicationVersion: String,
    override val pushToken: String?,
    val resolutionWidth: Int?,
    val resolutionHeight: Int?,
    val density: Float?,
    val model: String?,
    val totalRam: Int?,
    val manufacturer: String?,
    val language: String?,
    val calendar: String?,
    val locale: @Contextual Locale,
    val uiLanguage: String,
    override val id: String,
    override val alternativeIds: List<String>,
    val invitationUrl: String?,
    val notificationStatus: Int?,
    val appStoreCountry: String?,
    val installerStore: String?,
) : ShortDeviceMetadata {
    /**
     * Constants are encoded through their SerialName, as lowercase "phone" or "tablet", so input
     * holding the constant names such as "PHONE" does not decode.
     */
    @Serializable
    enum class DeviceClass {
        @SerialName("phone")
        PHONE,

        @SerialName("tablet")
        TABLET,
    }
}
