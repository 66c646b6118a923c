/*
 * Serializable chat that holds its messages as an ordered list.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class Chat(
    val messages: List<Message>
)
