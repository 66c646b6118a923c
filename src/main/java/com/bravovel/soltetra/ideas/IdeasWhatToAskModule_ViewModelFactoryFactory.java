/*
 * Factory that turns the view model's own Factory into a wildcard AssistedViewModelFactory by
 * routing it through the module's shared INSTANCE. get pulls a fresh value from the provider on
 * each call and delegates to the static viewModelFactory, which callers can also use directly.
 */
package com.bravovel.soltetra.ideas;

import com.bravovel.soltetra.mvrx.AssistedViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdeasWhatToAskModule_ViewModelFactoryFactory implements Factory<AssistedViewModelFactory<?, ?>> {
    private final Provider<IdeaWhatToAskViewModel.Factory> viewModelProvider;

    public IdeasWhatToAskModule_ViewModelFactoryFactory(Provider<IdeaWhatToAskViewModel.Factory> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public AssistedViewModelFactory<?, ?> get() {
        return viewModelFactory(this.viewModelProvider.get());
    }

    public static IdeasWhatToAskModule_ViewModelFactoryFactory create(Provider<IdeaWhatToAskViewModel.Factory> provider) {
        return new IdeasWhatToAskModule_ViewModelFactoryFactory(provider);
    }

    public static AssistedViewModelFactory<?, ?> viewModelFactory(IdeaWhatToAskViewModel.Factory actual) {
        // A null result from the module raises NullPointerException instead of being returned.
        return Preconditions.checkNotNullFromProvides(IdeasWhatToAskModule.INSTANCE.viewModelFactory(actual));
    }
}
