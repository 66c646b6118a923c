/*
 * Pairs a banner id with the instant it was redirected.
 */
package com.lorvolor.dailyhoroscope.banner

import java.time.Instant

data class RedirectBanner(
    val id: Long,
    val redirectDate: Instant
)
