/*
 * Factory that yields the service interface. It asks its provider for the concrete implementation,
 * then passes it through the module's shared INSTANCE. create only wraps the provider, and get
 * repeats the lookup on every call, so nothing is cached here.
 */
package com.bravovel.soltetra.ideas;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdeasWhatToAskModule_ProvideServiceFactory implements Factory<IdeasWhatToAskService> {
    private final Provider<IdeasWhatToAskServiceImpl> serviceProvider;

    public IdeasWhatToAskModule_ProvideServiceFactory(Provider<IdeasWhatToAskServiceImpl> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public IdeasWhatToAskService get() {
        return provideService(this.serviceProvider.get());
    }

    public static IdeasWhatToAskModule_ProvideServiceFactory create(Provider<IdeasWhatToAskServiceImpl> serviceProvider) {
        return new IdeasWhatToAskModule_ProvideServiceFactory(serviceProvider);
    }

    public static IdeasWhatToAskService provideService(IdeasWhatToAskServiceImpl service) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, rather
        // than passing null on.
        return Preconditions.checkNotNullFromProvides(IdeasWhatToAskModule.INSTANCE.provideService(service));
    }
}
