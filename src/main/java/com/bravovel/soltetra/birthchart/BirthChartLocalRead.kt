package com.bravovel.soltetra.birthchart

import java.time.Instant

/**
 * A reading read on this device that the server has not confirmed yet.
 */
internal data class BirthChartLocalRead(
    val id: Long,
    val readDate: Instant
)
