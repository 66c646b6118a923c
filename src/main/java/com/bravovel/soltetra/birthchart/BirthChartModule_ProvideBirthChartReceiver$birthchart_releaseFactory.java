package com.bravovel.soltetra.birthchart;

import com.bravovel.soltetra.server.ChangesListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ChangesListener built from BirthChartService. A null from the module method is
 * rejected immediately.
 */
public final class BirthChartModule_ProvideBirthChartReceiver$birthchart_releaseFactory implements Factory<ChangesListener> {
  public static ChangesListener provideBirthChartReceiver$birthchart_release(BirthChartModule instance,
      BirthChartService service) {
    return Preconditions.checkNotNullFromProvides(instance.provideBirthChartReceiver$birthchart_release(service));
  }
}
