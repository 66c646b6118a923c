/*
 * Wraps a HoroscopeService in a new HoroscopeAppPartProvider and hands it out under the
 * AppPartProvider type.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import com.lorvolor.dailyhoroscope.AppPartProvider;

public final class HoroscopeCoreModule {
    AppPartProvider horoscopeAppPartProvider(final HoroscopeService horoscopeService) {
        return new HoroscopeAppPartProvider(horoscopeService);
    }
}
