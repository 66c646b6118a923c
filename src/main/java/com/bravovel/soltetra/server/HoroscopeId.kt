/*
 * Identifies horoscope content by its numeric id, serialized under the name "Horoscope"; equality
 * and hashing use the id alone.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Horoscope")
class HoroscopeId(
    override val id: Long,
) : ContentId() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Other ContentId subclasses never match here, even with an equal id.
        if (other !is HoroscopeId) return false
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "HoroscopeId(id=$id)"
}
