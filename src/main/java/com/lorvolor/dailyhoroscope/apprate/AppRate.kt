/*
 * Read-only shape of a rating record: version, time, usage count, acceptance.
 */
package com.lorvolor.dailyhoroscope.apprate

import java.time.Instant

interface AppRate {
    val appVersion: String
    val rateDate: Instant
    val appUsageCount: Int
    val rateAccepted: Boolean
}
