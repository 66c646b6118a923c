package com.lorvolor.dailyhoroscope.horoscope

/**
 * A HoroscopeOneOffEvent with no payload, declared as an object, so only one instance exists.
 */
object ShowNeedCompleteProfile : HoroscopeOneOffEvent()
