/*
 * Serializable list of message ids paired with their read instants.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ReadMessageFacts(
  private val messages: List<ReadFact>
) {
  /**
   * Encoding needs an Instant serializer registered in the serializers module.
   */
  @Serializable
  data class ReadFact(private val id: Long, @Contextual private val readDate: Instant)
}
