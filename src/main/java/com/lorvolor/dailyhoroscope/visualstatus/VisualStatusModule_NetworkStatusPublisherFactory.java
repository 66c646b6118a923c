/*
 * Static provider for the network status observer: it passes the watcher and status manager to
 * VisualStatusModule and throws if the module returns null.
 */
package com.lorvolor.dailyhoroscope.visualstatus;

import androidx.lifecycle.LifecycleObserver;
import com.bravovel.soltetra.server.NetworkStatusWatcher;
import dagger.internal.Preconditions;

public final class VisualStatusModule_NetworkStatusPublisherFactory {
  public static LifecycleObserver networkStatusPublisher(NetworkStatusWatcher networkStatusWatcher,
      VisualStatusManager<AstrologerVisualStatus> visualStatusManager) {
    return Preconditions.checkNotNullFromProvides(VisualStatusModule.INSTANCE.networkStatusPublisher(networkStatusWatcher, visualStatusManager));
  }
}
