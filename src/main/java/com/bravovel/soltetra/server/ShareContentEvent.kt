package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

/**
 * [sharingType] key (String) and content identifier ([contentId]).
 */
@Serializable
data class ShareContentEvent(
    val sharingType: String,
    val contentId: ContentId,
)
