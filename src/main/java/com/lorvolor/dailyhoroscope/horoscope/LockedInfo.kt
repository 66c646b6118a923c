/*
 * Groups three nullable lock-reason strings into one value; as a data class, two instances are
 * equal when all three match.
 */
package com.lorvolor.dailyhoroscope.horoscope

data class LockedInfo(
    val lockReasonHeader: String?,
    val lockReasonText: String?,
    val lockReasonCardText: String?
)
