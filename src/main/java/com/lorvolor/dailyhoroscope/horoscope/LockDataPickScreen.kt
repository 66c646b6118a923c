/*
 * A HoroscopeOneOffEvent singleton with no payload, so every reference is the same instance.
 */
package com.lorvolor.dailyhoroscope.horoscope

object LockDataPickScreen : HoroscopeOneOffEvent()
