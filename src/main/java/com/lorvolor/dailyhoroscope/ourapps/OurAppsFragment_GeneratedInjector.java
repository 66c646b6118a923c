/*
 * Declares the injection entry point through which the fragment receives its members.
 */
package com.lorvolor.dailyhoroscope.ourapps;

public interface OurAppsFragment_GeneratedInjector {
  void injectOurAppsFragment(OurAppsFragment ourAppsFragment);
}
