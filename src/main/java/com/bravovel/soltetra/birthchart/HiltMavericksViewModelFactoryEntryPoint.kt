/*
 * Hilt entry point in the singleton component that exposes the map from view model class to
 * assisted factory, for code that isn't built by injection.
 */
package com.bravovel.soltetra.birthchart

import com.airbnb.mvrx.MavericksViewModel
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface HiltMavericksViewModelFactoryEntryPoint {
    fun getBirthChartViewModelFactories():
        Map<Class<out MavericksViewModel<*>>, AssistedViewModelFactory<*, *>>
}
