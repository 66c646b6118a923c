/*
 * Declares the one method that injects dependencies into a DhBirthChartFragment instance.
 */
package com.lorvolor.dailyhoroscope.birthchart;

public interface DhBirthChartFragment_GeneratedInjector {
  void injectDhBirthChartFragment(DhBirthChartFragment dhBirthChartFragment);
}
