/*
 * Binds AppRateRepository to RealmAppRateRepository, so any injection of the interface receives
 * the Realm implementation.
 */
package com.lorvolor.dailyhoroscope.apprate;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AppRateRepositoryModule {
    @Binds
    abstract AppRateRepository provideAppRateRepository(RealmAppRateRepository realmAppRateRepository);
}
