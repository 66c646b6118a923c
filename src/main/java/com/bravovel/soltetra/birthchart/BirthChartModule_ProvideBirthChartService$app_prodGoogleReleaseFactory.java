/*
 * Dagger provider that passes the chart DAO, API client, chart preferences and app scope to
 * BirthChartModule to build the BirthChartService; checkNotNullFromProvides throws if the module
 * returns null.
 */
package com.bravovel.soltetra.birthchart;

import com.bravovel.soltetra.core.AppScope;
import com.bravovel.soltetra.server.SoltetraApi;

import dagger.internal.Preconditions;

public final class BirthChartModule_ProvideBirthChartService$app_prodGoogleReleaseFactory {
  public static BirthChartService provideBirthChartService$app_prodGoogleRelease(BirthChartModule instance,
      BirthChartDao birthChartDao, SoltetraApi api, BirthChartPrefs birthChartPrefs, AppScope appScope) {
    return Preconditions.checkNotNullFromProvides(instance.provideBirthChartService$app_prodGoogleRelease(birthChartDao, api, birthChartPrefs, appScope));
  }
}
