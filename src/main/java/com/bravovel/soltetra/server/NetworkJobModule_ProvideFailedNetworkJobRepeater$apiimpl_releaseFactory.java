package com.bravovel.soltetra.server;

import dagger.internal.Preconditions;

/**
 * Hand-written in the generated factory's shape: only the static method the Hilt component calls.
 */
public final class NetworkJobModule_ProvideFailedNetworkJobRepeater$apiimpl_releaseFactory {
  public static FailedNetworkJobRepeater provideFailedNetworkJobRepeater$apiimpl_release(
      NetworkJobExecutor networkJobExecutor) {
    return Preconditions.checkNotNullFromProvides(NetworkJobModule.INSTANCE.provideFailedNetworkJobRepeater(networkJobExecutor));
  }
}
