/*
 * Describes a serializable birth-chart response. Its raw integer chartStatus becomes a ChartStatus
 * by matching serverNumerationStatus through parseServerValue.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class BirthChartData(
    val chartStatus: Int,
    val chartMessage: String?,
    private val language: String,
    val details: List<BirthChartDetail>?,
) {
    enum class ChartStatus(
        val serverNumerationStatus: Int
    ) {
        CALCULATED(1),
        NOT_READY_YET(0),
        UNKNOWN_ERROR(-1),
        NOT_AVAILABLE_NO_PLACE(-2),
        NOT_AVAILABLE_NO_TIME(-3),
        CHART_NO_CHART_STATUS_MESSAGE(-4);
    
        companion object {
            /**
             * Scans all six constants in order. A value with no match, such as 5, yields null
             * rather than a default.
             */
            fun parseServerValue(serverValue: Int): ChartStatus? {
                return values().firstOrNull { it.serverNumerationStatus == serverValue }
            }
        }
    }
}
