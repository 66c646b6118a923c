/*
 * Returns the module's astrologer status manager, throwing if the module yields null.
 */
package com.lorvolor.dailyhoroscope.visualstatus;

import dagger.internal.Preconditions;

public final class VisualStatusModule_StatusManagerFactory {
  public static VisualStatusManager<AstrologerVisualStatus> statusManager() {
    return Preconditions.checkNotNullFromProvides(VisualStatusModule.INSTANCE.statusManager());
  }
}
