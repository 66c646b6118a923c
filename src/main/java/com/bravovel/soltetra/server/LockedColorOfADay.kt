/*
 * Carries a period, color string and day number plus three lock-reason texts, each defaulting to
 * null when absent in decoded input, as a serializable ColorOfADay.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class LockedColorOfADay(
    override val period: Period,
        override val colorOfDay: String,
        override val numberOfDay: Int,
        override val lockReasonHeader: String? = null,
        override val lockReasonText: String? = null,
        override val lockReasonCardText: String? = null

): ColorOfADay()
