/*
 * Supplies a SuspendableNetworkJobSource that ApplicationModule.dataRefresherNetworkJobSource
 * derives from the DataRefresher. It is a separate binding from the plain NetworkJobSource that
 * the CuidSyncJob factory supplies, and the two types are requested independently.
 */
package com.lorvolor.dailyhoroscope;

import com.bravovel.soltetra.server.DataRefresher;
import com.bravovel.soltetra.server.SuspendableNetworkJobSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_DataRefresherNetworkJobSourceFactory implements Factory<SuspendableNetworkJobSource> {
  private final ApplicationModule module;

  private final Provider<DataRefresher> dataRefresherProvider;

  public ApplicationModule_DataRefresherNetworkJobSourceFactory(ApplicationModule module,
      Provider<DataRefresher> dataRefresherProvider) {
    this.module = module;
    this.dataRefresherProvider = dataRefresherProvider;
  }

  @Override
  public SuspendableNetworkJobSource get() {
    // The DataRefresher is taken from its provider on each call, and nothing is cached here.
    return dataRefresherNetworkJobSource(module, dataRefresherProvider.get());
  }

  public static ApplicationModule_DataRefresherNetworkJobSourceFactory create(
      ApplicationModule module, Provider<DataRefresher> dataRefresherProvider) {
    return new ApplicationModule_DataRefresherNetworkJobSourceFactory(module, dataRefresherProvider);
  }

  public static SuspendableNetworkJobSource dataRefresherNetworkJobSource(ApplicationModule instance,
      DataRefresher dataRefresher) {
    // A null job source fails with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.dataRefresherNetworkJobSource(dataRefresher));
  }
}
