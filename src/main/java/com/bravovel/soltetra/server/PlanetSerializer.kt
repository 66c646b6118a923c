/*
 * Wires BirthChartDetail.Planet to the shared enum serializer, passing SUN.
 */
package com.bravovel.soltetra.server

object PlanetSerializer :
    CommonEnumWithDefaultSerializer<BirthChartDetail.Planet, BirthChartDetail.Planet>(
        BirthChartDetail.Planet::class,
        BirthChartDetail.Planet.SUN
    )
