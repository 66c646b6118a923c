/*
 * Holds a reading id together with whether that reading is liked.
 */
package com.bravovel.soltetra.birthchart

data class BirthChartLike(
    val id: Long,
    val liked: Boolean
)
