/*
 * Contract for a source that streams birth chart info updates as a Flow.
 */
package com.bravovel.soltetra.birthchart

import kotlinx.coroutines.flow.Flow

interface BirthChartInfoProvider {
    fun observeChartInfo(): Flow<BirthChartInfo>
}
