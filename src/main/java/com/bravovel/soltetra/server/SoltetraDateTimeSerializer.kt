/*
 * Turns a SoltetraDateTime into a single string and back. A date-only value becomes an ISO date, a
 * value with a time becomes an ISO local date-time, and decoding tries the date-time form first.
 */
package com.bravovel.soltetra.server

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SoltetraDateTimeSerializer : KSerializer<SoltetraDateTime> {
    /**
     * Declared as a primitive string, so formats see one plain string rather than an object with
     * separate fields.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("SoltetraDateTime", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: SoltetraDateTime) {
        // A null time writes only the date, which decode maps back to a null time; midnight is
        // still written with its time, so it stays non-null.
        if (value.time == null)
            encoder.encodeString(value.date.format(DateTimeFormatter.ISO_DATE))
        else
            encoder.encodeString(
                LocalDateTime.of(value.date, value.time).format(DateTimeFormatter.ISO_DATE_TIME)
            )
    }

    override fun deserialize(decoder: Decoder): SoltetraDateTime {
        val string = decoder.decodeString()
        return try {
            // ISO_DATE_TIME also accepts a trailing offset or zone, which LocalDateTime drops; if
            // the plain-date fallback fails as well, its DateTimeParseException reaches the
            // caller.
            val dateTime = LocalDateTime.parse(string, DateTimeFormatter.ISO_DATE_TIME)
            SoltetraDateTime(dateTime.toLocalDate(), dateTime.toLocalTime())
        } catch (e: DateTimeParseException) {
            // No time part: parse as a plain date
            SoltetraDateTime(LocalDate.parse(string, DateTimeFormatter.ISO_DATE), null)
        }
    }
}
