/*
 * Supplies an OnProfileDeleteListener that ApplicationModule.dataRefresherOnProfileDeleteListener
 * builds from the DataRefresher. Code that asks for the listener interface gets this object
 * without itself depending on DataRefresher.
 */
package com.lorvolor.dailyhoroscope;

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener;
import com.bravovel.soltetra.server.DataRefresher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_DataRefresherOnProfileDeleteListenerFactory implements Factory<OnProfileDeleteListener> {
  private final ApplicationModule module;

  private final Provider<DataRefresher> dataRefresherProvider;

  public ApplicationModule_DataRefresherOnProfileDeleteListenerFactory(ApplicationModule module,
      Provider<DataRefresher> dataRefresherProvider) {
    this.module = module;
    this.dataRefresherProvider = dataRefresherProvider;
  }

  @Override
  public OnProfileDeleteListener get() {
    // Resolves the DataRefresher and calls the module anew on every get().
    return dataRefresherOnProfileDeleteListener(module, dataRefresherProvider.get());
  }

  public static ApplicationModule_DataRefresherOnProfileDeleteListenerFactory create(
      ApplicationModule module, Provider<DataRefresher> dataRefresherProvider) {
    return new ApplicationModule_DataRefresherOnProfileDeleteListenerFactory(module, dataRefresherProvider);
  }

  public static OnProfileDeleteListener dataRefresherOnProfileDeleteListener(
      ApplicationModule instance, DataRefresher dataRefresher) {
    // Null from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.dataRefresherOnProfileDeleteListener(dataRefresher));
  }
}
