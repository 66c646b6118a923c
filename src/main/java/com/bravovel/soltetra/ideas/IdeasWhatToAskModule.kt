package com.bravovel.soltetra.ideas

import com.bravovel.soltetra.mvrx.AssistedViewModelFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object IdeasWhatToAskModule {

    @Provides
    @Singleton
    fun provideService(service: IdeasWhatToAskServiceImpl): IdeasWhatToAskService = service

    @Provides
    @IntoMap
    @ClassKey(IdeaWhatToAskViewModel::class)
    fun viewModelFactory(actual: IdeaWhatToAskViewModel.Factory): AssistedViewModelFactory<*, *> = actual
}
