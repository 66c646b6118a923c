package com.lorvolor.dailyhoroscope.birthchart

import com.bravovel.soltetra.birthchart.BirthChartInfoProvider
import com.bravovel.soltetra.birthchart.BirthChartService
import com.bravovel.soltetra.mvrx.AssistedViewModelFactory
import com.lorvolor.dailyhoroscope.AppPartProvider

object BirthChartCoreModule {
    fun appPartProvider(birthChartInfoProvider: BirthChartInfoProvider, birthChartService: BirthChartService): AppPartProvider =
        BirthChartAppPartProvider(birthChartInfoProvider, birthChartService)

    fun viewModelFactory(actual: DhBirthChartViewModel.Factory) : AssistedViewModelFactory<*, *> = actual
}
