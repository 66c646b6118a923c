package com.lorvolor.dailyhoroscope.more.astrologers

import com.lorvolor.dailyhoroscope.Person

/**
 * deleted is true when the server reports a hidden date for the astrologer.
 */
data class Astrologer(
    val id: Long,
    val person: Person,
    val description: String?,
    val deleted: Boolean = false,
    val rank: Float,
    val predictionsNumber: Int,
)
