package com.bravovel.soltetra.birthchart;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies BirthChartPrefs with no dependencies. A null result from the module throws at provision
 * time.
 */
public final class BirthChartModule_ProvideBirthChartPrefs$birthchart_releaseFactory implements Factory<BirthChartPrefs> {
  public static BirthChartPrefs provideBirthChartPrefs$birthchart_release(BirthChartModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBirthChartPrefs$birthchart_release());
  }
}
