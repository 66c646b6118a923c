/*
 * Injection contract for DailyHoroscopeApp; SingletonC implements it.
 */
package com.lorvolor.dailyhoroscope;

public interface DailyHoroscopeApp_GeneratedInjector {
  void injectDailyHoroscopeApp(DailyHoroscopeApp dailyHoroscopeApp);
}
