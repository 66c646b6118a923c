/*
 * Six named time spans; unused-member warnings are suppressed.
 */
package com.bravovel.soltetra.server

@Suppress("unused")
enum class Period {
    YESTERDAY,
    TODAY,
    TOMORROW,
    WEEKLY,
    MONTHLY,
    YEARLY
}
