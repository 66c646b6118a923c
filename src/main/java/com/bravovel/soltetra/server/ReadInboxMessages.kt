/*
 * Serializable wrapper carrying inbox message IDs as a list of strings.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class ReadInboxMessages(
    val inboxMessageIds: List<String>
)
