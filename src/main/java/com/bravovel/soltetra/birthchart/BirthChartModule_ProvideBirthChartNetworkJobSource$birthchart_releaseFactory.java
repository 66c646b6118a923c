package com.bravovel.soltetra.birthchart;

import com.bravovel.soltetra.server.SuspendableNetworkJobSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the network job source built from BirthChartService. A null from the module method
 * fails here rather than later.
 */
public final class BirthChartModule_ProvideBirthChartNetworkJobSource$birthchart_releaseFactory implements Factory<SuspendableNetworkJobSource> {
  public static SuspendableNetworkJobSource provideBirthChartNetworkJobSource$birthchart_release(
      BirthChartModule instance, BirthChartService service) {
    return Preconditions.checkNotNullFromProvides(instance.provideBirthChartNetworkJobSource$birthchart_release(service));
  }
}
