/*
 * Room entity for one astrologer, keyed by id, with the embedded Person's columns stored in the
 * same table.
 */
package com.lorvolor.dailyhoroscope.more.astrologers

import androidx.room.Embedded
import androidx.room.Entity
import com.lorvolor.dailyhoroscope.Person

@Entity(primaryKeys = ["id"])
data class Astrologer(
    val id: Long,
    @Embedded val person: Person,
    val description: String?,
    val deleted: Boolean = false,
    val rank: Float,
    val predictionsNumber: Int,
)
