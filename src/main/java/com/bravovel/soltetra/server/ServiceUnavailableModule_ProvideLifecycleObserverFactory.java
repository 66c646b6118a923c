package com.bravovel.soltetra.server;

import androidx.lifecycle.LifecycleObserver;
import dagger.internal.Preconditions;

/**
 * Hand-written in the generated factory's shape: only the static method the Hilt component calls.
 */
public final class ServiceUnavailableModule_ProvideLifecycleObserverFactory {
  public static LifecycleObserver provideLifecycleObserver(
      ServiceUnavailableStatusProvider serviceUnavailableHandler) {
    return Preconditions.checkNotNullFromProvides(ServiceUnavailableModule.INSTANCE.provideLifecycleObserver(serviceUnavailableHandler));
  }
}
