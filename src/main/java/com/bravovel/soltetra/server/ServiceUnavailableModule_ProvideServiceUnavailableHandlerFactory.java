package com.bravovel.soltetra.server;

import com.bravovel.soltetra.core.AppScope;
import dagger.internal.Preconditions;

/**
 * Hand-written in the generated factory's shape: only the static method the Hilt component calls.
 */
public final class ServiceUnavailableModule_ProvideServiceUnavailableHandlerFactory {
  public static ServiceUnavailableStatusProvider provideServiceUnavailableHandler(
      NetworkJobActivationStatusPublisher networkJobExecutor,
      SoltetraApi soltetraApi,
      AppScope appScope) {
    return Preconditions.checkNotNullFromProvides(ServiceUnavailableModule.INSTANCE.provideServiceUnavailableHandler(networkJobExecutor, soltetraApi, appScope));
  }
}
