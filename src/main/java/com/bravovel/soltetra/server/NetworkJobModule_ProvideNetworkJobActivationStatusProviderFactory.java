package com.bravovel.soltetra.server;

import dagger.internal.Preconditions;

/**
 * Hand-written in the generated factory's shape: only the static method the Hilt component calls.
 */
public final class NetworkJobModule_ProvideNetworkJobActivationStatusProviderFactory {
  public static NetworkJobActivationStatusProvider provideNetworkJobActivationStatusProvider(
      NetworkJobActivation activation) {
    return Preconditions.checkNotNullFromProvides(NetworkJobModule.INSTANCE.provideNetworkJobActivationStatusProvider(activation));
  }
}
