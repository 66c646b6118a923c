/*
 * Provides ServerTime from the argument-less ApplicationModule.provideServerTime, so the factory
 * holds just the module.
 */
package com.lorvolor.dailyhoroscope;

import com.bravovel.soltetra.server.ServerTime;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ApplicationModule_ProvideServerTimeFactory implements Factory<ServerTime> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideServerTimeFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ServerTime get() {
    // The module method runs on each call, and nothing is cached in this class.
    return provideServerTime(module);
  }

  public static ApplicationModule_ProvideServerTimeFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideServerTimeFactory(module);
  }

  public static ServerTime provideServerTime(ApplicationModule instance) {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideServerTime());
  }
}
