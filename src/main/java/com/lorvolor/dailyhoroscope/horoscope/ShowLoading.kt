package com.lorvolor.dailyhoroscope.horoscope

/**
 * A stateless event object; since it holds no data, one shared instance serves every use.
 */
object ShowLoading : HoroscopeOneOffEvent()
