package com.bravovel.soltetra.birthchart;

import dagger.internal.Preconditions;

/**
 * Supplies BirthChartPrefs with no dependencies. A null result from the module throws at provision
 * time.
 */
public final class BirthChartModule_ProvideBirthChartPrefs$app_prodGoogleReleaseFactory {
  public static BirthChartPrefs provideBirthChartPrefs$app_prodGoogleRelease(BirthChartModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBirthChartPrefs$app_prodGoogleRelease());
  }
}
