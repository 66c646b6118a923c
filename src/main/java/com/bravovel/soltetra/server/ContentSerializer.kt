/*
 * Chooses the concrete Content deserializer from two fields of the JSON object: type selects
 * horoscope, quote or colour of the day, and locked selects the locked or real variant. A missing
 * field or an unknown type fails with IllegalArgumentException.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import mu.KotlinLogging

object ContentSerializer : JsonContentPolymorphicSerializer<Content>(Content::class) {
    private val log = KotlinLogging.logger {}

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out Content> {
        // jsonObject throws if the element is not a JSON object.
        val fields = element.jsonObject
        val type = fields["type"]?.jsonPrimitive?.content ?: throw IllegalArgumentException("Content must contain 'type' field ")
        // locked must be a JSON boolean; a value such as "yes" makes boolean throw.
        val locked = fields["locked"]?.jsonPrimitive?.boolean ?: throw IllegalArgumentException("Content must contain 'locked' field ")
        // For example, {"type": "Quote", "locked": true} gives LockedQuote.serializer().
        return when (type) {
            "Horoscope" -> if (locked) LockedHoroscope.serializer() else RealHoroscope.serializer()
            "Quote" -> if (locked) LockedQuote.serializer() else RealQuote.serializer()
            "ColorOfADay" -> if (locked) LockedColorOfADay.serializer() else RealColorOfADay.serializer()
            else -> {
                // The unknown type is logged at warn level together with the exception before it
                // is thrown.
                IllegalArgumentException("Can't parse content: unknown type '$type'")
                    .run {
                        log.warn(this) { this.message }
                        throw this
                    }
            }
        }
    }
}
