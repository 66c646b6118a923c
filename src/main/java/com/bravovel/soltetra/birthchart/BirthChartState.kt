/*
 * Immutable Mavericks state for the birth chart screen: before any data arrives, lists are empty,
 * status is null and chart info defaults to NOT_AVAILABLE mode with CALCULATED status.
 */
package com.bravovel.soltetra.birthchart

import com.airbnb.mvrx.MavericksState
import com.bravovel.soltetra.server.ApplicationSettings
import com.bravovel.soltetra.server.BirthChartData.ChartStatus

data class BirthChartState(
    val data: List<BirthChartData> = emptyList(),
    val chartInfo: BirthChartInfo = BirthChartInfo(
        ApplicationSettings.BirthChartMode.NOT_AVAILABLE,
        ChartStatus.CALCULATED,
        null,
    ),
    val status: ChartStatus? = null,
    val readings: List<BirthChartReading> = emptyList(),
) : MavericksState
