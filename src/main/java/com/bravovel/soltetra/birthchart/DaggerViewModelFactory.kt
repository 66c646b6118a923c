/*
 * Builds Mavericks view models by looking up an assisted factory in a map supplied through a Hilt
 * entry point, keyed by view model class. Mavericks calls create, which gets the entry point from
 * the application context, takes the factory registered for viewModelClass and passes it the
 * initial state. Subclasses only supply that class.
 */
package com.bravovel.soltetra.birthchart

import androidx.activity.ComponentActivity
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import dagger.hilt.EntryPoints
import kotlin.reflect.KClass

abstract class DaggerViewModelFactory<VM : MavericksViewModel<S>, S : MavericksState>(
    private val viewModelClass: KClass<out MavericksViewModel<S>>,
) : MavericksViewModelFactory<VM, S> {
    override fun create(viewModelContext: ViewModelContext, state: S): VM {
        return createViewModel(viewModelContext.activity, state)
    }

    /**
     * The map's values are typed with wildcards, so this cast to AssistedViewModelFactory<VM, S>
     * can't be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <VM : MavericksViewModel<S>, S : MavericksState> createViewModel(
        fragmentActivity: ComponentActivity,
        state: S,
    ): VM {
        // A class with no registered factory gives null here, so the !! below throws
        // NullPointerException.
        val viewModelFactory =
            EntryPoints.get(
                fragmentActivity.applicationContext,
                HiltMavericksViewModelFactoryEntryPoint::class.java,
            ).getBirthChartViewModelFactories()[viewModelClass.java]
                as AssistedViewModelFactory<VM, S>?

        return viewModelFactory!!.create(state)
    }
}
