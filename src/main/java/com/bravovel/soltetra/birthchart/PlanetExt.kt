/*
 * Maps each planet to its link icon drawable; the when expression has no else branch, so every
 * Planet value must be listed here for it to compile.
 */
package com.bravovel.soltetra.birthchart

import com.bravovel.soltetra.server.BirthChartDetail.Planet

fun Planet.pictureRes(): Int {
    return when (this) {
        Planet.SUN -> R.drawable.birth_chart_ic_sun_link
        Planet.MARS -> R.drawable.birth_chart_ic_mars_link
        Planet.MERCURY -> R.drawable.birth_chart_ic_mercury_link
        Planet.MOON -> R.drawable.birth_chart_ic_moon_link
        Planet.VENUS -> R.drawable.birth_chart_ic_venus_link
        Planet.JUPITER -> R.drawable.birth_chart_ic_jupiter_link
        Planet.SATURN -> R.drawable.birth_chart_ic_saturn_link
        Planet.ASCENDANT -> R.drawable.birth_chart_ic_ascedant_link
        Planet.RAHU -> R.drawable.birth_chart_ic_rahu_link
        Planet.KETU -> R.drawable.birth_chart_ic_ketu_link
    }
}
