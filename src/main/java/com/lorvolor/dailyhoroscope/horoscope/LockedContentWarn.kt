/*
 * A HoroscopeOneOffEvent that carries a LockedInfo, and any of its three texts may be null.
 */
package com.lorvolor.dailyhoroscope.horoscope

data class LockedContentWarn(val localInfo: LockedInfo) : HoroscopeOneOffEvent()
