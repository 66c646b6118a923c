package com.bravovel.soltetra.birthchart

import java.time.Instant

/**
 * Records one share of a reading, with the target package and its sync state.
 */
data class BirthChartShareFactEntity(
    val dateOfSharing: Instant,

    val readingId: Long,
    val sharingPackage: String,
    val synced: Boolean
)
