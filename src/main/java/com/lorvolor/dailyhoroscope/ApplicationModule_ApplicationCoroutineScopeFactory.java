/*
 * Supplies the AppScope from ApplicationModule.applicationCoroutineScope, a module method with no
 * arguments, so only the module instance is kept. AppScope is an input to the rater and
 * DataRefresher factories.
 */
package com.lorvolor.dailyhoroscope;

import com.bravovel.soltetra.core.AppScope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ApplicationCoroutineScopeFactory implements Factory<AppScope> {
  private final ApplicationModule module;

  public ApplicationModule_ApplicationCoroutineScopeFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AppScope get() {
    return applicationCoroutineScope(module);
  }

  public static ApplicationModule_ApplicationCoroutineScopeFactory create(ApplicationModule module) {
    return new ApplicationModule_ApplicationCoroutineScopeFactory(module);
  }

  public static AppScope applicationCoroutineScope(ApplicationModule instance) {
    // The module is called on each get(), and a null result is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.applicationCoroutineScope());
  }
}
