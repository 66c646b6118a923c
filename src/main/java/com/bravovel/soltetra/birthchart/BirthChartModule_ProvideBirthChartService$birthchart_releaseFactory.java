package com.bravovel.soltetra.birthchart;

import com.bravovel.soltetra.core.AppScope;
import com.bravovel.soltetra.server.SoltetraApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies BirthChartService from four dependencies: dao, api, prefs and app scope. The module
 * must not return null, or provision throws.
 */
public final class BirthChartModule_ProvideBirthChartService$birthchart_releaseFactory implements Factory<BirthChartService> {
  public static BirthChartService provideBirthChartService$birthchart_release(BirthChartModule instance,
      BirthChartDao birthChartDao, SoltetraApi api, BirthChartPrefs birthChartPrefs, AppScope appScope) {
    return Preconditions.checkNotNullFromProvides(instance.provideBirthChartService$birthchart_release(birthChartDao, api, birthChartPrefs, appScope));
  }
}
