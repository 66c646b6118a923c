/*
 * Room entity for one rate-app offer, keyed by instant, unsynced by default.
 */
package com.lorvolor.dailyhoroscope.apprate

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant

@Entity
data class OfferToRateApp(
    @PrimaryKey val date: Instant,
    val synced: Boolean = false
)
