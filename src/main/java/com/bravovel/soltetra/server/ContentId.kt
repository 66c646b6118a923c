/*
 * Identifies a piece of content by its kind and numeric id, and converts ids to and from a
 * "Type:id" text form. decode returns null and logs a warning for any text it cannot parse.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable
import mu.KotlinLogging

@Serializable
sealed class ContentId {
    abstract val id: Long

    val contentType: String
        get() {
            // Exhaustive over the sealed subclasses, so a new subclass needs a branch here and a
            // matching case in decode.
            return when (this) {
                is HoroscopeId -> "Horoscope"
                is QuoteId -> "Quote"
                is ColorOfADayId -> "ColorOfADay"
            }
        }

    fun encode(): String {
        return contentType + ":" + id
    }

    companion object {
        fun decode(src: String): ContentId? {
            // With limit = 2, any further colons stay in the id part, so "Quote:4:2" yields "4:2",
            // which fails toLongOrNull and gives null.
            val srcList: List<String> = src.split(':', limit = 2)
            val result = if (srcList.size == 2) {
                val contentType = srcList[0]
                val id = srcList[1].toLongOrNull()
                when {
                    // For example, "Horoscope:17" becomes HoroscopeId(17); type names are matched
                    // case-sensitively.
                    id != null && contentType == "Horoscope" -> {
                        HoroscopeId(id)
                    }

                    id != null && contentType == "Quote" -> {
                        QuoteId(id)
                    }

                    id != null && contentType == "ColorOfADay" -> {
                        ColorOfADayId(id)
                    }

                    else -> null
                }
            } else null
            if (result == null) {
                KotlinLogging.logger { }.warn { "Unparsable ContentId $src" }
            }
            return result
        }
    }
}
