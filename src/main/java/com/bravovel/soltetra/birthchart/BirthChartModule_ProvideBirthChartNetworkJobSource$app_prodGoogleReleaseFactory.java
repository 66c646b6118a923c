package com.bravovel.soltetra.birthchart;

import com.bravovel.soltetra.server.SuspendableNetworkJobSource;

import dagger.internal.Preconditions;

/**
 * Supplies the network job source built from BirthChartService. A null from the module method
 * fails here rather than later.
 */
public final class BirthChartModule_ProvideBirthChartNetworkJobSource$app_prodGoogleReleaseFactory {
  public static SuspendableNetworkJobSource provideBirthChartNetworkJobSource$app_prodGoogleRelease(
      BirthChartModule instance, BirthChartService service) {
    return Preconditions.checkNotNullFromProvides(instance.provideBirthChartNetworkJobSource$app_prodGoogleRelease(service));
  }
}
