/*
 * Declares the call that fills a MainActivity's injected fields.
 */
package com.lorvolor.dailyhoroscope;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
