package com.bravovel.soltetra.freecontent

import com.bravovel.soltetra.server.ContentId

import java.time.Instant

/**
 * Starts unsynced; date with contentId is what marks it synced.
 */
data class ContentShareFact(
    val date: Instant,
    val sharingType: String,
    val synced: Boolean = false,
    val contentId: ContentId
)
