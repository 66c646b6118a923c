/*
 * Contract for logging an event name with string key-value parameters.
 */
package com.lorvolor.dailyhoroscope

interface AnalyticsEventLogger {
    fun log(event: String, vararg params: Pair<String, String>)
}
