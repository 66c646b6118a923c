/*
 * Rate event whose messageId is an optional String, unlike the Long in AppRateDto.
 */
package com.bravovel.soltetra.server

import java.time.Instant

data class AppRateEvent(
    val rateDate: Instant,
    val messageId: String? = null
)
