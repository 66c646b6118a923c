/*
 * Serializable wrapper that carries a single reading id as a one-field object.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
class BirthChartReadingId(
    val id: Long,
)
