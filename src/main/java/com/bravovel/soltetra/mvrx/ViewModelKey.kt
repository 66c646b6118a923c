package com.bravovel.soltetra.mvrx

import com.airbnb.mvrx.MavericksViewModel
import dagger.MapKey
import kotlin.reflect.KClass

/**
 * Map key of the view model factories that HiltMavericksViewModelFactoryEntryPoint exposes.
 */
@MapKey
annotation class ViewModelKey(val value: KClass<out MavericksViewModel<*>>)
