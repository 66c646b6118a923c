/*
 * Holds one horoscope entry's content and metadata as an immutable Horoscope subtype that
 * kotlinx.serialization can encode. Status and mark use their own serializers. The date is
 * contextual, so its serializer must be registered in the format's serializers module. Equality,
 * hashing and text form cover all eleven constructor properties.
 */
package com.bravovel.soltetra.server

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class RealHoroscope(
    override val id: Long,

    override val period: Period,

    @Serializable(with = ContentStatusSerializer::class)
    override val status: Content.Status,

    @Contextual
    override val actualityDate: LocalDate,

    private val language: String,

    val header: String,

    val text: String,

    val footer: String,

    @Serializable(with = ContentMarkSerializer::class)
    val mark: Content.Mark?,

    val authorId: Long?,

    override val actual: Boolean
) : Horoscope() {

    /**
     * Compares every property, including the private language, so two entries that differ only in
     * language are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RealHoroscope) return false

        if (id != other.id) return false
        if (period != other.period) return false
        if (status != other.status) return false
        if (actualityDate != other.actualityDate) return false
        if (language != other.language) return false
        if (header != other.header) return false
        if (text != other.text) return false
        if (footer != other.footer) return false
        if (mark != other.mark) return false
        if (authorId != other.authorId) return false
        if (actual != other.actual) return false

        return true
    }

    /**
     * Folds the same fields as equals, in the same order, using the 31-multiplier scheme. A null
     * mark or authorId adds 0 and actual adds 1 or 0, which keeps equal objects' hashes equal.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + period.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + actualityDate.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + header.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + footer.hashCode()
        result = 31 * result + (mark?.hashCode() ?: 0)
        result = 31 * result + (authorId?.hashCode() ?: 0)
        result = 31 * result + (if (actual) 1 else 0)
        return result
    }

    /**
     * Prints the full header, text and footer, so the output grows with the content length.
     */
    override fun toString(): String {
        return "RealHoroscope(id=$id, period=$period, status=$status, actualityDate=$actualityDate, language=$language, header=$header, text=$text, footer=$footer, mark=$mark, authorId=$authorId, actual=$actual)"
    }
}
