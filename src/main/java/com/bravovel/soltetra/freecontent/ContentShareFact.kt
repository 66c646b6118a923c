/*
 * Room entity for one content share, keyed by date and contentId together, with synced starting
 * false.
 */
package com.bravovel.soltetra.freecontent

import androidx.room.Entity
import com.bravovel.soltetra.server.ContentId

import java.time.Instant

@Entity(primaryKeys = ["date", "contentId"])
data class ContentShareFact(
    val date: Instant,
    val sharingType: String,
    val synced: Boolean = false,
    val contentId: ContentId
)
