/*
 * Immutable value holding customer, device and alternative identifiers, the app version and a push
 * token.
 */
package com.lorvolor.dailyhoroscope.more

data class AppInfoAlert(
    val customerId: Long? = 0L,
    val cuids: Set<String> = setOf(),
    val deviceId: String = "",
    val alternativeIds: List<String> = listOf(),
    val applicationVersion: String = "",
    val pushToken: String = "")
