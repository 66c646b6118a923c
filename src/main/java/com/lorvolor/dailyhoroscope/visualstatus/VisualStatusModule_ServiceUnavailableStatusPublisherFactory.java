/*
 * Builds the service-unavailable status observer through VisualStatusModule from the app scope,
 * the status provider and the status manager; a null result throws NullPointerException rather
 * than entering the graph.
 */
package com.lorvolor.dailyhoroscope.visualstatus;

import androidx.lifecycle.LifecycleObserver;
import com.bravovel.soltetra.core.AppScope;
import com.bravovel.soltetra.server.ServiceUnavailableStatusProvider;
import dagger.internal.Preconditions;

public final class VisualStatusModule_ServiceUnavailableStatusPublisherFactory {
  public static LifecycleObserver serviceUnavailableStatusPublisher(AppScope appScope,
      ServiceUnavailableStatusProvider serviceUnavailableStatusProvider,
      VisualStatusManager<AstrologerVisualStatus> statusManager) {
    return Preconditions.checkNotNullFromProvides(VisualStatusModule.INSTANCE.serviceUnavailableStatusPublisher(appScope, serviceUnavailableStatusProvider, statusManager));
  }
}
