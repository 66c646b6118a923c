package com.bravovel.soltetra.server;

import com.bravovel.soltetra.core.AppScope;
import dagger.internal.Preconditions;
import java.util.Set;
import javax.inject.Provider;

/**
 * Hand-written in the generated factory's shape: only the static method the Hilt component calls.
 */
public final class NetworkJobModule_ProvideNetworkJobExecutor$apiimpl_releaseFactory {
  public static NetworkJobExecutor provideNetworkJobExecutor$apiimpl_release(
      Provider<Set<NetworkJobSource>> networkJobSources,
      Provider<Set<SuspendableNetworkJobSource>> suspendableNetworkJobSources,
      AppScope appScope,
      NetworkStatusWatcher networkStatusWatcher,
      NetworkJobActivationStatusProvider activationStatusProvider) {
    return Preconditions.checkNotNullFromProvides(NetworkJobModule.INSTANCE.provideNetworkJobExecutor(networkJobSources, suspendableNetworkJobSources, appScope, networkStatusWatcher, activationStatusProvider));
  }
}
