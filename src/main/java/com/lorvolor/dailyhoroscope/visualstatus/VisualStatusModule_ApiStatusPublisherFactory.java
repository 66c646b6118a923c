/*
 * Hands Dagger the API status observer built by VisualStatusModule, throwing NullPointerException
 * if the module returns null, since the binding is not nullable.
 */
package com.lorvolor.dailyhoroscope.visualstatus;

import androidx.lifecycle.LifecycleObserver;
import com.bravovel.soltetra.server.SoltetraApi;
import dagger.internal.Preconditions;

public final class VisualStatusModule_ApiStatusPublisherFactory {
  public static LifecycleObserver apiStatusPublisher(SoltetraApi soltetraApi,
      VisualStatusManager<AstrologerVisualStatus> visualStatusManager) {
    return Preconditions.checkNotNullFromProvides(VisualStatusModule.INSTANCE.apiStatusPublisher(soltetraApi, visualStatusManager));
  }
}
