/*
 * Sealed, serializable Content variant for a period's day color and day number, with optional
 * lock-reason texts; subclasses supply every value.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name identifies this type when Content is encoded polymorphically.
 */
@Serializable
@SerialName("ColorOfADay")
sealed class ColorOfADay : Content() {
    abstract val period: Period
    abstract val colorOfDay: String?
    abstract val numberOfDay: Int?
    abstract val lockReasonHeader: String?
    abstract val lockReasonText: String?
    abstract val lockReasonCardText: String?
}
