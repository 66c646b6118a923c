/*
 * Declares one method that injects dependencies into a given HoroscopeFragment.
 */
package com.lorvolor.dailyhoroscope.horoscope;

public interface HoroscopeFragment_GeneratedInjector {
  void injectHoroscopeFragment(HoroscopeFragment horoscopeFragment);
}
