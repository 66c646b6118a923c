/*
 * Declares the single hook that injects dependencies into a ProfileFragment.
 */
package com.lorvolor.dailyhoroscope.customer;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
