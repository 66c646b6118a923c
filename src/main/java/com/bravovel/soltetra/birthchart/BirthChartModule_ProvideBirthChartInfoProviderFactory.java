/*
 * Dagger provider that asks BirthChartModule for a BirthChartInfoProvider built on the chart DAO
 * and throws if the module returns null.
 */
package com.bravovel.soltetra.birthchart;

import dagger.internal.Preconditions;

public final class BirthChartModule_ProvideBirthChartInfoProviderFactory {
  public static BirthChartInfoProvider provideBirthChartInfoProvider(BirthChartModule instance,
      BirthChartDao birthChartDao) {
    return Preconditions.checkNotNullFromProvides(instance.provideBirthChartInfoProvider(birthChartDao));
  }
}
