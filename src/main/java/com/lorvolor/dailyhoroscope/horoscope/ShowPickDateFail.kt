package com.lorvolor.dailyhoroscope.horoscope

/**
 * A field-less event singleton; any two references to it are the same object.
 */
object ShowPickDateFail : HoroscopeOneOffEvent()
