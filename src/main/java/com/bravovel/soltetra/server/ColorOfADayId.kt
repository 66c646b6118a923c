/*
 * Identifies a ColorOfADay item by numeric id, tagged with that serial name.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ColorOfADay")
data class ColorOfADayId(
    override val id: Long
) : ContentId() {
}
