/*
 * Dagger provider that gets from BirthChartModule an OnProfileDeleteListener built on the chart
 * DAO and rejects a null result through checkNotNullFromProvides.
 */
package com.bravovel.soltetra.birthchart;

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener;

import dagger.internal.Preconditions;

public final class BirthChartModule_ProvideOnProfileDeleteListenerForHoroscopeFactory {
  public static OnProfileDeleteListener provideOnProfileDeleteListenerForHoroscope(
      BirthChartModule instance, BirthChartDao birthChartDao) {
    return Preconditions.checkNotNullFromProvides(instance.provideOnProfileDeleteListenerForHoroscope(birthChartDao));
  }
}
