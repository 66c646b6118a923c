/*
 * Records one share of a reading, with its target package and sync state.
 */
package com.bravovel.soltetra.birthchart

import androidx.room.Entity
import java.time.Instant

/**
 * The share instant is the primary key, so two shares recorded at the same Instant collide.
 */
@Entity(primaryKeys = ["dateOfSharing"])
data class BirthChartShareFactEntity(
    val dateOfSharing: Instant,

    val readingId: Long,
    val sharingPackage: String,
    val synced: Boolean
)
