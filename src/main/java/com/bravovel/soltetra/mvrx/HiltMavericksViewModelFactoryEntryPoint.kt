/*
 * Hilt entry point that exposes, from the singleton component, the map from each view model class
 * to its assisted factory.
 */
package com.bravovel.soltetra.mvrx

import com.airbnb.mvrx.MavericksViewModel
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface HiltMavericksViewModelFactoryEntryPoint {
    val viewModelFactories: Map<Class<out MavericksViewModel<*>>, AssistedViewModelFactory<*, *>>
}
