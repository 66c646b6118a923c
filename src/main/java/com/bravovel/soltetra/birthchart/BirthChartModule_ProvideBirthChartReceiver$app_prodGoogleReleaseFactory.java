package com.bravovel.soltetra.birthchart;

import com.bravovel.soltetra.server.ChangesListener;

import dagger.internal.Preconditions;

/**
 * Supplies the ChangesListener built from BirthChartService. A null from the module method is
 * rejected immediately.
 */
public final class BirthChartModule_ProvideBirthChartReceiver$app_prodGoogleReleaseFactory {
  public static ChangesListener provideBirthChartReceiver$app_prodGoogleRelease(BirthChartModule instance,
      BirthChartService service) {
    return Preconditions.checkNotNullFromProvides(instance.provideBirthChartReceiver$app_prodGoogleRelease(service));
  }
}
