/*
 * Supplies the AppPartProvider built by MoreModule.provideMoreAppPartProvider. Every get() calls
 * that method on the held module, and the call throws if the result is null.
 */
package com.lorvolor.dailyhoroscope.more;

import com.lorvolor.dailyhoroscope.AppPartProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoreModule_ProvideMoreAppPartProviderFactory implements Factory<AppPartProvider> {
  private final MoreModule module;

  public MoreModule_ProvideMoreAppPartProviderFactory(MoreModule module) {
    this.module = module;
  }

  @Override
  public AppPartProvider get() {
    return provideMoreAppPartProvider(module);
  }

  public static MoreModule_ProvideMoreAppPartProviderFactory create(MoreModule module) {
    return new MoreModule_ProvideMoreAppPartProviderFactory(module);
  }

  public static AppPartProvider provideMoreAppPartProvider(MoreModule instance) {
    // A null from the module fails here with an exception instead of reaching the consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideMoreAppPartProvider());
  }
}
