/*
 * Converts ConsumeContent to and from one JSON object that merges the ContentId's own fields with
 * a "consumed" field. Both directions cast to the JSON encoder or decoder, so other formats fail
 * with a ClassCastException. The descriptor names the two logical fields only for missing-field
 * reporting, while the actual shape comes from JsonObjects built by hand.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

@OptIn(InternalSerializationApi::class)
object ConsumeContentSerializer : KSerializer<ConsumeContent> {
    private val instantKc = Instant::class
    /**
     * The Instant serializer is looked up in the serializers module when used, with no fallback
     * and no type arguments.
     */
    private val instantSerializer = ContextualSerializer(instantKc, null, arrayOf())

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ConsumeContent") {
        element("id", ContentId.serializer().descriptor)
        element("consumed", instantSerializer.descriptor)
    }

    // Writes the id's JSON fields flat into one object, plus the consumption time in epoch millis
    override fun serialize(encoder: Encoder, value: ConsumeContent) =
        (encoder as JsonEncoder).let { jsonEncoder ->
            buildJsonObject {
                // Every key the id encoding produces is copied in, so if the id emits a "consumed"
                // key, the put below replaces it.
                jsonEncoder.json.encodeToJsonElement(ContentId.serializer(), value.id).jsonObject.entries.forEach {
                    put(it.key, it.value)
                }
                put("consumed", value.consumed.toEpochMilli())
            }.let {
                jsonEncoder.encodeJsonElement(it)
            }
        }

    override fun deserialize(decoder: Decoder): ConsumeContent =
        decoder.run {
            var id: ContentId? = null
            var consumed: Instant? = null
            var seen = 0

            // Reads the flat object that serialize writes: the id's fields beside "consumed".
            val json = (this as JsonDecoder).json
            decodeJsonObject().let { obj ->
                obj["consumed"]?.let {
                    consumed = json.decodeFromJsonElement(instantSerializer, it)
                    seen = seen or 2
                }
                // Everything except "consumed" goes to the ContentId serializer, so a bad or
                // absent id surfaces as that serializer's own exception.
                id = json.decodeFromJsonElement(ContentId.serializer(), JsonObject(obj - "consumed"))
                // The id bit is set only after decoding succeeds, so in practice only a missing
                // "consumed" leaves seen short of 3.
                seen = seen or 1
            }
            // Bit 1 marks id and bit 2 marks consumed; for example, seen equal to 1 reports
            // "consumed" as missing through the descriptor's element names.
            if (seen and 3 != 3) throwMissingFieldException(seen, 3, descriptor)

            ConsumeContent(
                id = requireNotNull(id),
                consumed = requireNotNull(consumed),
            )
        }
}
