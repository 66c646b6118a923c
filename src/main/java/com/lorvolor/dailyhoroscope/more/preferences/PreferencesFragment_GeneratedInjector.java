/*
 * Declares the one method through which a PreferencesFragment receives its injected dependencies.
 */
package com.lorvolor.dailyhoroscope.more.preferences;

public interface PreferencesFragment_GeneratedInjector {
  void injectPreferencesFragment(PreferencesFragment preferencesFragment);
}
