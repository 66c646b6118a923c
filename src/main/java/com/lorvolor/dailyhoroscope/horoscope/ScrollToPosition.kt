/*
 * An event that carries one Int position; two events with the same position compare equal.
 */
package com.lorvolor.dailyhoroscope.horoscope

data class ScrollToPosition(val position: Int) : HoroscopeOneOffEvent()
