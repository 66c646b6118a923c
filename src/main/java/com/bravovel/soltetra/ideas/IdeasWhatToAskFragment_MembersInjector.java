/*
 * Fills a fragment's config field from a provider. injectMembers asks the provider for a value on
 * each call and hands it to injectConfig.
 */
package com.bravovel.soltetra.ideas;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class IdeasWhatToAskFragment_MembersInjector implements MembersInjector<IdeasWhatToAskFragment> {
    private final Provider<IdeasWhatToAskConfig> configProvider;

    public IdeasWhatToAskFragment_MembersInjector(Provider<IdeasWhatToAskConfig> configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public void injectMembers(IdeasWhatToAskFragment instance) {
        injectConfig(instance, this.configProvider.get());
    }

    public static void injectConfig(IdeasWhatToAskFragment instance, IdeasWhatToAskConfig config) {
        // This writes the field directly, so config must stay non-private and visible within this
        // package.
        instance.config = config;
    }
}
