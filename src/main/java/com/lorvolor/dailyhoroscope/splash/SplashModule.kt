/*
 * Registers the SplashViewModel assisted factory in a Dagger map keyed by the view-model class. It
 * is installed in the fragment, view-model, activity and service components so any of them can
 * look up the factory by class.
 */
package com.lorvolor.dailyhoroscope.splash

import com.bravovel.soltetra.mvrx.AssistedViewModelFactory
import com.bravovel.soltetra.mvrx.ViewModelKey
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.multibindings.IntoMap

@Module
@InstallIn(FragmentComponent::class, ViewModelComponent::class, ActivityComponent::class, ServiceComponent::class)
class SplashModule {

    @Provides
    @IntoMap
    @ViewModelKey(SplashViewModel::class)
    fun viewModelFactory(actual: SplashViewModel.Factory): AssistedViewModelFactory<*, *> = actual
}
