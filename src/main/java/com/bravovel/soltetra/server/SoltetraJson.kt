package com.bravovel.soltetra.server

import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.modules.SerializersModule

/**
 * The Json settings of the app's server documents: unknown keys are ignored (content is told apart
 * by "type" and "locked" alone) and the @Contextual java.time, Locale and SoltetraDateTime fields
 * have serializers.
 * Usable as a builder action (`Json(builderAction = SoltetraJson)`) or called for the Json itself.
 */
object SoltetraJson : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.serializersModule = SerializersModule {
            contextual(Instant::class, InstantSerializer)
            contextual(LocalDate::class, stringSerializer("LocalDate", LocalDate::parse))
            contextual(LocalTime::class, stringSerializer("LocalTime", LocalTime::parse))
            contextual(Locale::class, stringSerializer("Locale", Locale::forLanguageTag, Locale::toLanguageTag))
            contextual(SoltetraDateTime::class, SoltetraDateTimeSerializer)
        }
    }

    operator fun invoke(): Json = soltetraJson
}

val soltetraJson: Json = Json(builderAction = SoltetraJson)

fun Decoder.decodeJsonObject(): JsonObject = (this as JsonDecoder).decodeJsonElement().jsonObject

/**
 * True when the object holds a key of a required element of the descriptor.
 */
fun hasAtLeastOneNonOptionalField(descriptor: SerialDescriptor, jsonObject: JsonObject): Boolean =
    (0 until descriptor.elementsCount).any {
        !descriptor.isElementOptional(it) && descriptor.getElementName(it) in jsonObject
    }

/**
 * Written as an ISO-8601 instant; read from an ISO-8601 date-time with an offset or Z, or from
 * epoch milliseconds.
 */
private object InstantSerializer : KSerializer<Instant> {
    override val descriptor = PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Instant) = encoder.encodeString(value.toString())

    override fun deserialize(decoder: Decoder): Instant {
        val primitive = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive
        return if (primitive.isString) OffsetDateTime.parse(primitive.content).toInstant()
        else Instant.ofEpochMilli(primitive.longOrNull ?: throw IllegalArgumentException("Not an instant: $primitive"))
    }
}

private fun <T : Any> stringSerializer(
    name: String,
    parse: (String) -> T,
    format: (T) -> String = { it.toString() },
) = object : KSerializer<T> {
    override val descriptor = PrimitiveSerialDescriptor(name, PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: T) = encoder.encodeString(format(value))
    override fun deserialize(decoder: Decoder): T = parse(decoder.decodeString())
}
