/*
 * Wraps a message's string id in an inline value class, which kotlinx serialization encodes as the
 * bare string.
 */
package com.bravovel.soltetra.server

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class MessageId(val id: String)
