package com.lorvolor.dailyhoroscope.horoscope

/**
 * A data-free event object; every use of it refers to the same single instance.
 */
object ShowContent : HoroscopeOneOffEvent()
