/*
 * Binds the HoroscopeRepository interface to RealmHoroscopeRepository for injection.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HoroscopeRepoModule {

    @Binds
    abstract HoroscopeRepository provideHoroscopeRepository(RealmHoroscopeRepository realmHoroscopeRepository);
}
