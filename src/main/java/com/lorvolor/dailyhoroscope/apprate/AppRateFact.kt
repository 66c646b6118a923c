/*
 * Room entity for one rating outcome, keyed by rateDate, so saving another fact with the same
 * instant replaces it.
 */
package com.lorvolor.dailyhoroscope.apprate

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant

@Entity
data class AppRateFact(
    @PrimaryKey
    override val rateDate: Instant,
    override val appVersion: String,
    override val appUsageCount: Int,
    override var rateAccepted: Boolean,
    val syncDate: Instant
) : AppRate
