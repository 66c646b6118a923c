/*
 * Carries one day's color and number for a period, together with its id, content status, optional
 * actuality date and three optional lock-reason texts, as a serializable ColorOfADay.
 */
package com.bravovel.soltetra.server

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public data class RealColorOfADay(
    override val period: Period,
    public val id: Long,
    @Serializable(with = ContentStatusSerializer::class)
    public val status: Content.Status,
    @Contextual val actualityDate: LocalDate?,
    override val colorOfDay: String?,
    override val numberOfDay: Int?,
    override val lockReasonHeader: String? = null,
    override val lockReasonText: String? = null,
    override val lockReasonCardText: String? = null,
) : ColorOfADay()
