/*
 * Hands out the module's LogProvider. get() delegates to the static logProvider, which calls the
 * module instance and throws on a null result. No provider inputs are involved, so the result
 * depends only on the module.
 */
package com.lorvolor.dailyhoroscope.customersupport;

import com.bravovel.soltetra.logging.LogProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DhCustomerSupportModule_LogProviderFactory implements Factory<LogProvider> {
  private final DhCustomerSupportModule module;

  public DhCustomerSupportModule_LogProviderFactory(DhCustomerSupportModule module) {
    this.module = module;
  }

  @Override
  public LogProvider get() {
    return logProvider(module);
  }

  public static DhCustomerSupportModule_LogProviderFactory create(DhCustomerSupportModule module) {
    return new DhCustomerSupportModule_LogProviderFactory(module);
  }

  public static LogProvider logProvider(DhCustomerSupportModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.logProvider());
  }
}
