/*
 * A serializable event that carries the ids of a batch of messages in one list.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class MessagesReadEvent(val messageIds: List<MessageId>)
