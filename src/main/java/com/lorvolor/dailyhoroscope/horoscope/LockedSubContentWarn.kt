/*
 * Carries the same LockedInfo payload as LockedContentWarn, but as a separate type so the two
 * events can be told apart.
 */
package com.lorvolor.dailyhoroscope.horoscope

data class LockedSubContentWarn(val localInfo: LockedInfo) : HoroscopeOneOffEvent()
