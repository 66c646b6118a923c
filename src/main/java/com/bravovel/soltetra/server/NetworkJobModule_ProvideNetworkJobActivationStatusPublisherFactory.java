package com.bravovel.soltetra.server;

import dagger.internal.Preconditions;

/**
 * Hand-written in the generated factory's shape: only the static method the Hilt component calls.
 */
public final class NetworkJobModule_ProvideNetworkJobActivationStatusPublisherFactory {
  public static NetworkJobActivationStatusPublisher provideNetworkJobActivationStatusPublisher(
      NetworkJobActivation activation) {
    return Preconditions.checkNotNullFromProvides(NetworkJobModule.INSTANCE.provideNetworkJobActivationStatusPublisher(activation));
  }
}
