package com.lorvolor.dailyhoroscope.horoscope

/**
 * A stateless HoroscopeOneOffEvent object whose single instance is shared by every reference.
 */
object ShowWelcome : HoroscopeOneOffEvent()
