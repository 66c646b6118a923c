/*
 * Room row for one planet's chart placement; planet is the primary key, so each planet is stored
 * at most once.
 */
package com.bravovel.soltetra.birthchart

import androidx.room.Entity
import com.bravovel.soltetra.server.BirthChartDetail

@Entity(primaryKeys = ["planet"])
data class BirthChartEntity(
    override val planet: BirthChartDetail.Planet,
    val degree: Double,
    override val house: Int,
    override val zodiac: BirthChartDetail.ChartZodiac
) : BirthChartData
