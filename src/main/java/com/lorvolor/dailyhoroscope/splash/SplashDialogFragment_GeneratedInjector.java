/*
 * Declares the method through which Dagger injects dependencies into a SplashDialogFragment.
 */
package com.lorvolor.dailyhoroscope.splash;

public interface SplashDialogFragment_GeneratedInjector {
  void injectSplashDialogFragment(SplashDialogFragment splashDialogFragment);
}
