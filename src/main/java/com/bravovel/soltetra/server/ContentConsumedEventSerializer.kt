/*
 * Converts ContentConsumedEvent to and from one flat JSON object, so it works only with JSON
 * encoders and decoders. Serialization merges the content id's own JSON fields with status,
 * creditMessage and assignedCreditsNumber. Deserialization reads the id back from that same object
 * and picks out the other three fields by name.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.put
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object ContentConsumedEventSerializer : KSerializer<ContentConsumedEvent> {
    @Suppress("EXPERIMENTAL_API_USAGE", "UNUSED_ANONYMOUS_PARAMETER")
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ContentConsumedEvent", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ContentConsumedEvent) {
        // The cast throws ClassCastException if this serializer is used with a non-JSON format.
        val jsonOutput = encoder as JsonEncoder
        val jsonObj = buildJsonObject {
            // The content id fields are flattened into the event object
            jsonOutput.json
                .encodeToJsonElement(ContentId.serializer(), value.contentId)
                .jsonObject
                .entries
                .forEach { put(it.key, it.value) }

            // Status is written as its enum name, which the valueOf lookup in deserialize depends
            // on.
            put("status", value.status.name)
            put("creditMessage", value.creditMessage)
            put("assignedCreditsNumber", value.assignedCreditsNumber)
        }
        jsonOutput.encodeJsonElement(jsonObj)
    }

    override fun deserialize(decoder: Decoder): ContentConsumedEvent {
        val jsonObj = decoder.decodeJsonObject()
        val json = SoltetraJson()
        // The whole event object is decoded as a ContentId, reading the id fields that serialize
        // flattened in; the extra event fields sit alongside them.
        val contentId = json.decodeFromJsonElement<ContentId>(jsonObj)
        // getValue throws NoSuchElementException when a key is missing, and valueOf throws
        // IllegalArgumentException for an unknown status name.
        val status = Content.Status.valueOf(jsonObj.getValue("status").jsonPrimitive.content)
        val creditMessage = jsonObj.getValue("creditMessage").jsonPrimitive.content
        // A non-integer value such as 3.5 makes int throw.
        val assignedCreditsNumber = jsonObj.getValue("assignedCreditsNumber").jsonPrimitive.int
        return ContentConsumedEvent(contentId, status, creditMessage, assignedCreditsNumber)
    }
}
