/*
 * Room row for a reading keyed by id, which adds a selection priority, a like-sync flag and a sync
 * time to the reading fields.
 */
package com.bravovel.soltetra.birthchart

import androidx.room.Entity
import com.bravovel.soltetra.server.BirthChartDetail
import java.time.Instant

@Entity(primaryKeys = ["id"])
data class BirthChartReadingEntity(
    override val id: Long,

    override val planet: BirthChartDetail.Planet,
    override val title: String,
    override val text: String,

    override val liked: Boolean,
    val selectionPriority: Int,
    val isLikeSynced: Boolean,

    override val readDate: Instant?,
    val syncDate: Instant
) : BirthChartReading {
    /**
     * A reading counts as read exactly when readDate is set, since no separate flag is stored.
     */
    override val isRead: Boolean
        get() = readDate != null
}
