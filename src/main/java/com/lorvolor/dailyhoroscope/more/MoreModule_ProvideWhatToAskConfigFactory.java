/*
 * Supplies the IdeasWhatToAskConfig built by MoreModule.provideWhatToAskConfig. Every get() calls
 * that method on the held module, and the call throws if the result is null.
 */
package com.lorvolor.dailyhoroscope.more;

import com.bravovel.soltetra.ideas.IdeasWhatToAskConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoreModule_ProvideWhatToAskConfigFactory implements Factory<IdeasWhatToAskConfig> {
  private final MoreModule module;

  public MoreModule_ProvideWhatToAskConfigFactory(MoreModule module) {
    this.module = module;
  }

  @Override
  public IdeasWhatToAskConfig get() {
    return provideWhatToAskConfig(module);
  }

  public static MoreModule_ProvideWhatToAskConfigFactory create(MoreModule module) {
    return new MoreModule_ProvideWhatToAskConfigFactory(module);
  }

  public static IdeasWhatToAskConfig provideWhatToAskConfig(MoreModule instance) {
    // A null from the module fails here with an exception instead of reaching the consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideWhatToAskConfig());
  }
}
