/*
 * Public way to create the package-private BadgeModule from code outside this package.
 */
package com.lorvolor.dailyhoroscope;

public final class BadgeModule_Proxy {
  private BadgeModule_Proxy() {
  }

  public static BadgeModule newInstance() {
    return new BadgeModule();
  }
}
