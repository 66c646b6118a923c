package com.lorvolor.dailyhoroscope.horoscope

/**
 * A HoroscopeOneOffEvent singleton with no fields, so all uses are identical.
 */
object ShowDatePicking : HoroscopeOneOffEvent()
