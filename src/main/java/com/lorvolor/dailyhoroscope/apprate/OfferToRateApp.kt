package com.lorvolor.dailyhoroscope.apprate

import java.time.Instant

/**
 * synced defaults to false, so a newly created offer counts as pending upload.
 */
data class OfferToRateApp(
    val date: Instant,
    val synced: Boolean = false
)
