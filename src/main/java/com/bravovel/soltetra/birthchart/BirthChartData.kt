package com.bravovel.soltetra.birthchart

import com.bravovel.soltetra.server.BirthChartDetail

/**
 * One planet's place on the chart card.
 */
interface BirthChartData {
    val planet: BirthChartDetail.Planet
    val house: Int
    val zodiac: BirthChartDetail.ChartZodiac
}
