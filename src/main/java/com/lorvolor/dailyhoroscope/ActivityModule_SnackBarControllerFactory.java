/*
 * Dagger factory for the SnackBarFactory that ActivityModule.snackBarController() returns, with
 * get() and the static proxy sharing one path and a null result throwing NullPointerException.
 * DaggerMainActivityComponent wraps it in DoubleCheck, so the module method runs at most once per
 * component instance.
 */
package com.lorvolor.dailyhoroscope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_SnackBarControllerFactory implements Factory<SnackBarFactory> {
  private final ActivityModule module;

  public ActivityModule_SnackBarControllerFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public SnackBarFactory get() {
    return proxySnackBarController(module);
  }

  public static ActivityModule_SnackBarControllerFactory create(ActivityModule module) {
    return new ActivityModule_SnackBarControllerFactory(module);
  }

  public static SnackBarFactory proxySnackBarController(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.snackBarController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
