package com.bravovel.soltetra.server;

import com.bravovel.soltetra.core.AppScope;
import dagger.internal.Preconditions;

/**
 * Hand-written in the generated factory's shape: only the static method the Hilt component calls.
 */
public final class NetworkJobModule_ProvideNetworkJobActivation$apiimpl_releaseFactory {
  public static NetworkJobActivation provideNetworkJobActivation$apiimpl_release(
      AppScope appScope) {
    return Preconditions.checkNotNullFromProvides(NetworkJobModule.INSTANCE.provideNetworkJobActivation(appScope));
  }
}
