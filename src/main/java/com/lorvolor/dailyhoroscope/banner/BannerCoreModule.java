/*
 * Binds BannerRepository to RealmBannerRepository, so injecting the interface yields the
 * Realm-backed implementation.
 */
package com.lorvolor.dailyhoroscope.banner;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BannerCoreModule {
    @Binds
    abstract BannerRepository provideBannerRepository(final RealmBannerRepository repository);

}
