/*
 * Supplies a ChangesListener that ApplicationModule.dataRefresherChangesReceiver derives from the
 * DataRefresher. The DataRefresher comes from its provider, so this listener depends on the
 * DataRefresher factory's output. get() and the static method share one module call.
 */
package com.lorvolor.dailyhoroscope;

import com.bravovel.soltetra.server.ChangesListener;
import com.bravovel.soltetra.server.DataRefresher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_DataRefresherChangesReceiverFactory implements Factory<ChangesListener> {
  private final ApplicationModule module;

  private final Provider<DataRefresher> dataRefresherProvider;

  public ApplicationModule_DataRefresherChangesReceiverFactory(ApplicationModule module,
      Provider<DataRefresher> dataRefresherProvider) {
    this.module = module;
    this.dataRefresherProvider = dataRefresherProvider;
  }

  @Override
  public ChangesListener get() {
    // Each get() resolves the DataRefresher and calls the module again.
    return dataRefresherChangesReceiver(module, dataRefresherProvider.get());
  }

  public static ApplicationModule_DataRefresherChangesReceiverFactory create(
      ApplicationModule module, Provider<DataRefresher> dataRefresherProvider) {
    return new ApplicationModule_DataRefresherChangesReceiverFactory(module, dataRefresherProvider);
  }

  public static ChangesListener dataRefresherChangesReceiver(ApplicationModule instance,
      DataRefresher dataRefresher) {
    // A null listener is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.dataRefresherChangesReceiver(dataRefresher));
  }
}
