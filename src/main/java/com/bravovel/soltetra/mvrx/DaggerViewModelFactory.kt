/*
 * Mavericks view model factory that fetches the Hilt-provided map of assisted factories through
 * the application context and builds the view model for viewModelClass from the initial state.
 */
package com.bravovel.soltetra.mvrx

import androidx.activity.ComponentActivity
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import dagger.hilt.EntryPoints
import kotlin.reflect.KClass

/**
 * A Mavericks view model factory that delegates view model creation to a registered view model factory.
 */
abstract class DaggerViewModelFactory<VM : MavericksViewModel<S>, S : MavericksState> constructor(
    private val viewModelClass: KClass<out MavericksViewModel<S>>,
) : MavericksViewModelFactory<VM, S> {
    override fun create(viewModelContext: ViewModelContext, state: S): VM {
        return viewModelContext.activity.createViewModel(state) as VM
    }

    private fun ComponentActivity.createViewModel(state: S): VM? {
        // The lookup key is the Java class of viewModelClass, and a view model with no registered
        // factory yields null.
        val hiltFactory = EntryPoints.get(
            applicationContext,
            HiltMavericksViewModelFactoryEntryPoint::class.java
        ).viewModelFactories[viewModelClass.java]?.let {
            // The map erases the generic types, so the factory's types are asserted here rather
            // than checked.
            @Suppress("UNCHECKED_CAST") val unchecked = it as AssistedViewModelFactory<VM, S>
            unchecked
        }

        return hiltFactory?.create(state)
    }
}
