package com.bravovel.soltetra.server;

import androidx.lifecycle.LifecycleObserver;
import dagger.internal.Preconditions;

/**
 * Hand-written in the generated factory's shape: only the static method the Hilt component calls.
 */
public final class NetworkJobModule_NetworkJobExecutor$apiimpl_releaseFactory {
  public static LifecycleObserver networkJobExecutor$apiimpl_release(
      NetworkJobExecutor networkJobExecutor) {
    return Preconditions.checkNotNullFromProvides(NetworkJobModule.INSTANCE.networkJobExecutor(networkJobExecutor));
  }
}
