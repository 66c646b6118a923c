/*
 * Supplies the More feature's Dagger bindings: its AppPartProvider, two view model factories added
 * to a map keyed by view model class, and the settings for the what-to-ask ideas list.
 */
package com.lorvolor.dailyhoroscope.more

import com.bravovel.soltetra.ideas.IdeasWhatToAskConfig
import com.bravovel.soltetra.mvrx.AssistedViewModelFactory
import com.bravovel.soltetra.mvrx.ViewModelKey
import com.lorvolor.dailyhoroscope.AppPartProvider
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class MoreModule {

    @Provides
    fun provideMoreAppPartProvider(): AppPartProvider = MoreAppPartProvider()

    /**
     * Each factory is returned as is; the map key lets a class-based lookup find the factory for
     * TermsViewModel or MoreViewModel.
     */
    @Provides
    @IntoMap
    @ViewModelKey(TermsViewModel::class)
    fun termsViewModelFactory(actual: TermsViewModel.Factory): AssistedViewModelFactory<*, *> {
        return actual
    }

    @Provides
    @IntoMap
    @ViewModelKey(MoreViewModel::class)
    fun viewModelFactory(actual: MoreViewModel.Factory): AssistedViewModelFactory<*, *> {
        return actual
    }

    @Provides
    fun provideWhatToAskConfig(): IdeasWhatToAskConfig = IdeasWhatToAskConfig(
        showBirthDetailsForm = false,
        showAdEnabled = false,
        showIcon = true,
        showSnackBarAtTheTop = false,
        newBadge = false,
    )
}
