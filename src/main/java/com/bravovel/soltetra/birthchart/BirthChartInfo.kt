/*
 * Value holder pairing the birth chart mode with an optional server chart status and message.
 */
package com.bravovel.soltetra.birthchart

import com.bravovel.soltetra.server.ApplicationSettings

data class BirthChartInfo(
    val birthChartMode: ApplicationSettings.BirthChartMode,
    val chartStatus: com.bravovel.soltetra.server.BirthChartData.ChartStatus?,
    val chartMessage: String?
)
