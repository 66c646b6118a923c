/*
 * Sealed base for one-off horoscope events; its body declares no members.
 */
package com.lorvolor.dailyhoroscope.horoscope

sealed class HoroscopeOneOffEvent {
}
