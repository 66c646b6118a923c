package com.bravovel.soltetra.birthchart

import kotlinx.coroutines.flow.Flow

interface BirthChartInfoProvider {
    /**
     * The flow may emit null, so collectors must handle a missing value.
     */
    fun observeChartInfo(): Flow<BirthChartInfo?>
}
